/*
 * One static wrapper that returns Kotlin's one-element set for the given item.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** kotlin setOf(item). */
public final class SingletonSets {
    private SingletonSets() {
    }

    public static Set of(Object item) {
        return SetsKt.setOf(item);
    }
}
