package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** kotlin Iterable helpers (CollectionsKt) under the names their callers use. */
public final class CollectionJoiner {
    private CollectionJoiner() {
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    public static List drop(Iterable items, int n) {
        return CollectionsKt.drop(items, n);
    }

    public static Object first(Iterable items) {
        return CollectionsKt.first(items);
    }

    /**
     * joinToString with kotlin's default mask: bit 0 separator, bit 1 prefix, bit 2 postfix,
     * bit 3 limit, bit 4 truncated, bit 5 transform take their defaults.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        return Joining.join(items, separator, prefix, postfix, transform, mask);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }
}
