package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** kotlin setOf(items...) under the name its callers use. */
public final class zj1 {
    private zj1() {
    }

    public static Set M(Object[] items) {
        return SetsKt.setOf(items);
    }
}
