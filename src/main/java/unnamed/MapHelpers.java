/*
 * Static wrappers over Kotlin map functions, for callers that pass plain Maps and KeyValue pairs.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** kotlin map helpers (toMap, getValue, mapOf, toMutableMap). */
public final class MapHelpers {
    private MapHelpers() {
    }

    /** map.toMap(): a read-only copy. */
    public static Map copyOf(Map map) {
        return MapsKt.toMap(map);
    }

    /**
     * Throws NoSuchElementException when the key is absent, where Map.get would return null.
     */
    public static Object getValue(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }

    public static Map mapOf(KeyValue... pairs) {
        return MapsKt.mapOf(KeyValue.toPairs(pairs));
    }

    /**
     * Returns a mutable copy, so changes to it leave map as it was.
     */
    public static Map toMutableMap(Map map) {
        return MapsKt.toMutableMap(map);
    }
}
