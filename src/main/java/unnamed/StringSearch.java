package unnamed;

import kotlin.text.StringsKt;

/** kotlin text helpers (StringsKt) under the name their callers use. */
public final class StringSearch {
    private StringSearch() {
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean containsChar(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    public static boolean containsText(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    /** split(delimiters...) with kotlin's default mask: bit 1 ignoreCase (false), bit 2 limit (0). */
    public static java.util.List split(CharSequence s, char[] delimiters, int mask) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static String substringAfter(String s, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(s, delimiter, missingDelimiterValue);
    }
}
