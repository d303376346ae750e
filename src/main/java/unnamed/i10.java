package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** kotlin EmptyMap under its obfuscated name: c is the empty map. */
public final class i10 {
    public static final Map c = MapsKt.emptyMap();

    private i10() {
    }
}
