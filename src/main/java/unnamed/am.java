package unnamed;

import kotlin.collections.CollectionsKt;

/** kotlin collectionSizeOrDefault under the name its callers use. */
public final class am {
    private am() {
    }

    public static int d0(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
