/*
 * Thin static wrappers over Kotlin's listOf: one takes a single item, the other an array of items.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin listOf(item) and listOf(items...). */
public final class ListFactory {
    private ListFactory() {
    }

    public static List ofElement(Object item) {
        return CollectionsKt.listOf(item);
    }

    public static List ofArray(Object[] items) {
        return CollectionsKt.listOf(items);
    }
}
