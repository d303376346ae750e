/*
 * Builds and merges maps through Kotlin's MapsKt; KeyValue arrays are first turned into Kotlin
 * pairs by KeyValue.toPairs.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** kotlin collection helpers: mapOf, mutableMapOf, map + map. */
public final class Collections2 {
    private Collections2() {
    }

    public static Map mapOf(KeyValue[] pairs) {
        return MapsKt.mapOf(KeyValue.toPairs(pairs));
    }

    public static Map mutableMapOf(KeyValue... pairs) {
        return MapsKt.mutableMapOf(KeyValue.toPairs(pairs));
    }

    /**
     * When a key is in both maps, the entry from other wins.
     */
    public static Map plus(Map map, Map other) {
        return MapsKt.plus(map, other);
    }
}
