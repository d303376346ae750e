package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** kotlin setOf(items...) under the name its callers use. */
public final class ArraySets {
    private ArraySets() {
    }

    public static Set setOf(Object[] items) {
        return SetsKt.setOf(items);
    }
}
