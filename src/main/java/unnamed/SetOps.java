/*
 * Static wrappers that build sets through Kotlin's SetsKt.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.SetsKt;

/** kotlin set helpers: setOf and set + elements. */
public final class SetOps {
    private SetOps() {
    }

    public static Set setOf(Object[] items) {
        return SetsKt.setOf(items);
    }

    /**
     * Copies the Kotlin union into a new LinkedHashSet, so iteration keeps the set's order, then
     * the added elements.
     */
    public static LinkedHashSet plus(Set set, Iterable elements) {
        return new LinkedHashSet(SetsKt.plus(set, elements));
    }
}
