package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** kotlin EmptySet under its obfuscated name: c is the empty set. */
public final class k10 {
    public static final Set c = SetsKt.emptySet();

    private k10() {
    }
}
