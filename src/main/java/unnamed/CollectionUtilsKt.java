/*
 * Exposes Kotlin's collectionSizeOrDefault under two names that behave alike: an Iterable that is
 * a Collection reports its size, and any other Iterable gives defaultSize.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

/** kotlin collectionSizeOrDefault under the name its callers use. */
public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
