/*
 * Java access to Kotlin's read-only list builders.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin listOf / listOfNotNull. */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static List listOf(Object... items) {
        return CollectionsKt.listOf(items);
    }

    /**
     * A null item gives an empty list; any other item gives a one-element list.
     */
    public static List listOfNotNull(Object item) {
        return CollectionsKt.listOfNotNull(item);
    }
}
