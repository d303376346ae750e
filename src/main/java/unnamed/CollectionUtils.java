/*
 * Forwards Kotlin collection functions to Java callers, one call each. The two plus overloads copy
 * Kotlin's result into a new ArrayList, so callers get a list they can change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** kotlin Iterable/Collection helpers (CollectionsKt) under the name their callers use. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    /**
     * Same equality-based membership check as contains, under a second name.
     */
    public static boolean containsValue(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    /** joinToString with kotlin's default mask (see Joining). */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        return Joining.join(items, separator, prefix, postfix, transform, mask);
    }

    /**
     * Kotlin's last throws NoSuchElementException on an empty list rather than returning null.
     */
    public static Object last(List items) {
        return CollectionsKt.last(items);
    }

    /** collection + elements. */
    public static ArrayList plus(Collection items, Iterable elements) {
        return new ArrayList(CollectionsKt.plus(items, elements));
    }

    /** collection + element. */
    public static ArrayList plus(Collection items, Object element) {
        return new ArrayList(CollectionsKt.plus(items, element));
    }

    /**
     * The count comes first here and the list second, the reverse of CollectionsKt.takeLast;
     * Kotlin rejects a negative n.
     */
    public static List takeLast(int n, List items) {
        return CollectionsKt.takeLast(items, n);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

}
