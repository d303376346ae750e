/*
 * Static pass-through to kotlin's ArraysKt.asList, which gives a fixed-size list view backed by
 * the given array.
 */
package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;

/** kotlin ArraysKt.asList. */
public final class ArraysJVM {
    private ArraysJVM() {
    }

    public static List asList(Object[] items) {
        return ArraysKt.asList(items);
    }
}
