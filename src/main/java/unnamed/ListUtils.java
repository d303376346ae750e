/*
 * Static wrapper over Kotlin's getOrNull that takes the index first; an index outside the list
 * gives null.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin list helpers: getOrNull, listOf. */
public final class ListUtils {
    private ListUtils() {
    }

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

}
