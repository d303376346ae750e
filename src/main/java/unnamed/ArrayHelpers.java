/*
 * Returns a new list of the array's non-null elements, in array order, using Kotlin's
 * filterNotNull.
 */
package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;

/** kotlin array filterNotNull. */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static List filterNotNull(Object[] items) {
        return ArraysKt.filterNotNull(items);
    }
}
