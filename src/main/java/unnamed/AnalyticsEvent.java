package unnamed;

import java.util.Map;

/**
 * One analytics event as MapFlattener.createEvent builds it: wall-clock time in ms, a known event
 * name and the allow-listed attributes.
 */
public final class AnalyticsEvent {
    public final long time;
    public final String name;
    public final Map attributes;

    public AnalyticsEvent(long time, String name, Map attributes) {
        this.time = time;
        this.name = name;
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        return "AnalyticsEvent(time=" + this.time + ", name=" + this.name + ", attributes=" + this.attributes + ")";
    }
}
