package unnamed;

import kotlin.collections.MapsKt;

/** kotlin mapCapacity: the HashMap capacity that holds the given number of entries. */
public final class ex0 {
    private ex0() {
    }

    public static int R(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
