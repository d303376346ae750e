/*
 * Holds one empty map fixed at class load, and both fields point to that same object.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** kotlin's empty map (emptyMap()). */
public final class EmptyMapHolder {
    public static final Map INSTANCE = MapsKt.emptyMap();
    public static final Map EMPTY = INSTANCE;

    private EmptyMapHolder() {
    }
}
