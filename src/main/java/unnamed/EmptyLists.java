/*
 * Holds one shared empty list constant, fixed at class load, which callers reuse instead of
 * allocating.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin's empty list (emptyList()). */
public final class EmptyLists {
    public static final List EMPTY = CollectionsKt.emptyList();

    private EmptyLists() {
    }
}
