package unnamed;

import java.util.ArrayList;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

/** kotlin array helpers (ArraysKt, listOfNotNull, setOf) under the names their callers use. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** listOfNotNull(items...): the non-null items in order. */
    public static ArrayList asList(Object[] items) {
        return (ArrayList) ArraysKt.filterNotNullTo(items, new ArrayList());
    }

    /** setOf(items...): an insertion-ordered read-only set. */
    public static Set setOf(Object[] items) {
        return SetsKt.setOf(items);
    }

    /** items.toSet(). */
    public static Set toSet(Object[] items) {
        return ArraysKt.toSet(items);
    }

    /**
     * bytes.joinToString(separator, transform = ...) with kotlin's default mask: bit 1 prefix,
     * bit 2 postfix, bit 3 limit, bit 4 truncated, bit 5 transform take their defaults.
     */
    public static String join(byte[] bytes, CharSequence separator, Function1 transform, int mask) {
        return ArraysKt.joinToString(bytes, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...",
                (mask & 32) != 0 ? null : transform);
    }
}
