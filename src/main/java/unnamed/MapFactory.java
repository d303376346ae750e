/*
 * Converts the KeyValue pairs to Kotlin pairs first; on a repeated key, the last value wins.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** kotlin mapOf(pairs...). */
public final class MapFactory {
    private MapFactory() {
    }

    public static Map of(KeyValue... pairs) {
        return MapsKt.mapOf(KeyValue.toPairs(pairs));
    }
}
