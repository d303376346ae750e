/*
 * One static wrapper that builds a single-element list through Kotlin's CollectionsKt.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin listOf(item). */
public final class SingletonLists {
    private SingletonLists() {
    }

    public static List listOf(Object item) {
        return CollectionsKt.listOf(item);
    }
}
