// Stand-in for the data-transport library's time window under its shrunk name: start and end in milliseconds.
package unnamed;

public final class ms1 {
    public ms1(long startMs, long endMs) {
    }
}
