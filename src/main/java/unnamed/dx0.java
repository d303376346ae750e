package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

/** kotlin MapsKt under its obfuscated name: U is mapOf(pairs...), S is getValue, Y is map + map. */
public final class dx0 {
    private dx0() {
    }

    public static Map U(KeyValue[] pairs) {
        return MapsKt.mapOf(KeyValue.toPairs(pairs));
    }

    /** map.getValue(key): the value, or NoSuchElementException when the key is missing. */
    public static Object S(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }

    public static LinkedHashMap Y(Map map, Map other) {
        return new LinkedHashMap(MapsKt.plus(map, other));
    }
}
