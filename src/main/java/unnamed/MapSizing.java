package unnamed;

import kotlin.collections.MapsKt;

/** kotlin mapCapacity: the HashMap capacity that holds the given number of entries. */
public final class MapSizing {
    private MapSizing() {
    }

    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
