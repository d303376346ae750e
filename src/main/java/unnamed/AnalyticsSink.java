package unnamed;

/**
 * Receives every analytics event that Analytics.track lets through. Sinks are added to
 * Analytics.sinks (or set as the primary Analytics.sink) by whoever reports or records events.
 */
public interface AnalyticsSink {
    void onEvent(AnalyticsEvent event);
}
