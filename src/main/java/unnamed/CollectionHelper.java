/*
 * Both methods return the size when items is a Collection and defaultSize otherwise, via kotlin's
 * collectionSizeOrDefault; they differ only in name.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

/** kotlin collectionSizeOrDefault under the names its callers use. */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
