/*
 * Holds shared empty list and map constants, fixed at class load, so callers reuse these instances
 * instead of building new empties.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/** kotlin's empty list and empty map. */
public final class EmptyCollections {
    public static final List LIST = CollectionsKt.emptyList();
    public static final Map EMPTY_MAP = MapsKt.emptyMap();

    private EmptyCollections() {
    }
}
