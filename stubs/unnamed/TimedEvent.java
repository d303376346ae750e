// Stand-in for the media player's timed event record (timestamp, duration, priority).
package unnamed;

public final class TimedEvent {
    public final long timestamp;
    public final long duration;
    public final long priority;

    public TimedEvent(long timestamp, long duration, long priority) {
        this.timestamp = timestamp;
        this.duration = duration;
        this.priority = priority;
    }
}
