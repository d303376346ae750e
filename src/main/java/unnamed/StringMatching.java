package unnamed;

import kotlin.text.StringsKt;

/** kotlin text helpers (StringsKt) under the name their callers use. */
public final class StringMatching {
    private StringMatching() {
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
