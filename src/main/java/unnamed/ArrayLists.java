/*
 * Turns an array into a List through Kotlin's listOf; an empty array gives the empty list.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin listOf(items...). */
public final class ArrayLists {
    private ArrayLists() {
    }

    public static List listOf(Object[] items) {
        return CollectionsKt.listOf(items);
    }
}
