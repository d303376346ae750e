package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.collections.MapsKt;

/** kotlin map helpers (MapsKt: mapOf, toList) under the names their callers use. */
public final class MapUtils {
    private MapUtils() {
    }

    public static Map fromPairs(KeyValue[] pairs) {
        return MapsKt.mapOf(KeyValue.toPairs(pairs));
    }

    public static Map mapOf(KeyValue... pairs) {
        return MapsKt.mapOf(KeyValue.toPairs(pairs));
    }

    public static Map of(KeyValue[] pairs) {
        return MapsKt.mapOf(KeyValue.toPairs(pairs));
    }

    public static Map toMap(KeyValue[] pairs) {
        return MapsKt.mapOf(KeyValue.toPairs(pairs));
    }

    /** map.toList(): the entries as pairs, in the map's order. */
    public static List toList(Map map) {
        ArrayList list = new ArrayList(map.size());
        for (Object e : map.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            list.add(new ActiveNotification(entry.getKey(), entry.getValue()));
        }
        return list;
    }
}
