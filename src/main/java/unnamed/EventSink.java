package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports a grant-history step as the access_history analytics event: history_action plus any
 * extra attributes (a Map, or null).
 */
public final class EventSink implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object action, Object extra) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("history_action", action);
        if (extra instanceof Map) {
            params.putAll((Map) extra);
        }
        Analytics.track("access_history", params);
        return Unit.INSTANCE;
    }
}
