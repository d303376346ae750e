package unnamed;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** kotlin CollectionsKt under its obfuscated name. */
public final class yl {
    private yl() {
    }

    /** singleOrNull(): the only element, or null when there are none or several. */
    public static Object E0(Iterable items) {
        return CollectionsKt.singleOrNull(items);
    }

    /** sortedWith(comparator). */
    public static List G0(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** take(n). */
    public static List H0(int n, Iterable items) {
        return CollectionsKt.take(items, n);
    }

    /** takeLast(n). */
    public static List I0(int n, List items) {
        return CollectionsKt.takeLast(items, n);
    }

    /** toList(). */
    public static List L0(Iterable items) {
        return CollectionsKt.toList(items);
    }

    /** toSet(). */
    public static Set Q0(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    /** contains(element). */
    public static boolean m0(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    /** joinToString with kotlin's default mask (see Joining). */
    public static String x0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return Joining.join(items, separator, prefix, postfix, transform, mask);
    }
}
