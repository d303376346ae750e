// Stand-in for the data-transport library's time window (TimeWindow): start and end in milliseconds.
package unnamed;

public final class TimeWindow {
    public TimeWindow(long startMs, long endMs) {
    }
}
