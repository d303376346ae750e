package unnamed;

import kotlin.text.StringsKt;

/** kotlin text helpers (StringsKt) under the name their callers use. */
public final class StringOps {
    private StringOps() {
    }

    public static String replace(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
