package unnamed;

import kotlin.text.StringsKt;

/** kotlin text helpers (StringsKt) under the name their callers use. */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }
}
