// Stand-in for the media player's timed event record (timestamp, duration, priority).
package unnamed;

public final class TimedEvent {
    public TimedEvent(long timestamp, long duration, long priority) {
    }
}
