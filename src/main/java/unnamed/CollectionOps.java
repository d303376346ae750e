/*
 * Static Java entry points that forward, one call each and with no state, to Kotlin's
 * CollectionsKt functions over iterables.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/** kotlin Iterable helpers (CollectionsKt) under the name their callers use. */
public final class CollectionOps {
    private CollectionOps() {
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    /**
     * The count comes first here and is passed second to CollectionsKt.take; Kotlin rejects a
     * negative n.
     */
    public static List take(int n, Iterable items) {
        return CollectionsKt.take(items, n);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }
}
