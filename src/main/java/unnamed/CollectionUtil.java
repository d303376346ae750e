package unnamed;

import kotlin.collections.CollectionsKt;

/** kotlin contains() for iterables and arrays. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean containsElement(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }
}
