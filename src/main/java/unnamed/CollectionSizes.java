package unnamed;

import kotlin.collections.CollectionsKt;

/** kotlin collectionSizeOrDefault under the name its callers use. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
