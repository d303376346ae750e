package unnamed;

import kotlin.collections.MapsKt;

/** kotlin mapCapacity: the HashMap capacity that holds the given number of entries. */
public final class MapCapacity {
    private MapCapacity() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
