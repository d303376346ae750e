package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** kotlin's empty map (emptyMap()) under the names its callers use. */
public final class EmptyHolder {
    public static final Map INSTANCE = MapsKt.emptyMap();
    public static final Map EMPTY = INSTANCE;
    public static final Map c = INSTANCE;

    public EmptyHolder(Object first, Object second, Object third) {
    }
}
