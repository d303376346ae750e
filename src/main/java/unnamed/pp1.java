package unnamed;

import kotlin.text.StringsKt;

/** kotlin StringsKt under its obfuscated name: P is startsWith(prefix, ignoreCase). */
public final class pp1 {
    private pp1() {
    }

    public static boolean P(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
