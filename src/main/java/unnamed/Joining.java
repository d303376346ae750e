package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * kotlin's joinToString$default as the renamed helpers call it: each set bit of mask puts the
 * default in place of the argument (bit 0 separator ", ", bit 1 prefix "", bit 2 postfix "",
 * bit 3 limit -1, bit 4 truncated "...", bit 5 transform null).
 */
final class Joining {
    private Joining() {
    }

    static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return CollectionsKt.joinToString(items,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }
}
