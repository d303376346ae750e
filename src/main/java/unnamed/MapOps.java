/*
 * Static wrappers over Kotlin map functions; plus and withoutKey return new maps and leave their
 * inputs unchanged.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

/** kotlin map helpers (getValue, mapOf, plus, minus). */
public final class MapOps {
    private MapOps() {
    }

    public static Object getValue(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }

    public static Map mapOf(KeyValue[] pairs) {
        return MapsKt.mapOf(KeyValue.toPairs(pairs));
    }

    /**
     * On a key present in both maps, other's value wins: {a=1} plus {a=2} gives {a=2}.
     */
    public static LinkedHashMap plus(Map map, Map other) {
        return new LinkedHashMap(MapsKt.plus(map, other));
    }

    /** map - key. */
    public static Map withoutKey(Object key, Map map) {
        // A key that is not in map gives a map with the same entries.
        return MapsKt.minus(map, key);
    }
}
