package unnamed;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's analytics facade. track checks the event against MapFlattener's allow-lists
 * (isAllowedEvent, then createEvent, which drops unknown names and keeps only allow-listed
 * parameters) and hands the resulting AnalyticsEvent to the primary sink and to every sink in
 * sinks. A failing sink never reaches the caller: analytics must not break the work it measures.
 */
public final class Analytics {
    /**
     * Further sinks (AnalyticsSink each: diagnostic log, tests). Copy-on-write so sinks may be
     * added or removed while an event is delivered.
     */
    public static final CopyOnWriteArrayList sinks = new CopyOnWriteArrayList();

    /**
     * The primary reporter, null until the app installs one. AccessManager.runGuarded measures
     * fallback evidence only while it is set.
     */
    public static volatile AnalyticsSink sink;

    private Analytics() {
    }

    public static void track(String name, Map params) {
        if (name == null || params == null || !MapFlattener.isAllowedEvent(name, params)) {
            return;
        }
        AnalyticsEvent event = MapFlattener.createEvent(System.currentTimeMillis(), name, params);
        if (event == null) {
            return;
        }
        AnalyticsSink primary = sink;
        if (primary != null) {
            deliver(primary, event);
        }
        for (Object each : sinks) {
            deliver((AnalyticsSink) each, event);
        }
    }

    private static void deliver(AnalyticsSink target, AnalyticsEvent event) {
        try {
            target.onEvent(event);
        } catch (RuntimeException ignored) {
        }
    }
}
