/*
 * Thin static wrappers over kotlin's StringsKt that give Java callers contains, blank checks,
 * splitting, substrings and end trimming, each passing its arguments straight through.
 */
package unnamed;

import kotlin.text.StringsKt;

/** kotlin text helpers (StringsKt) under the name their callers use. */
public final class StringsHelper {
    private StringsHelper() {
    }

    public static boolean contains(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    /**
     * The index comes first and the text second; kotlin's getOrNull gives null instead of throwing
     * when the index falls outside the text.
     */
    public static Character getOrNull(int index, CharSequence s) {
        return StringsKt.getOrNull(s, index);
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    /** split(delimiters...) with kotlin's default mask: bit 1 ignoreCase (false), bit 2 limit (0). */
    public static java.util.List split(CharSequence s, char[] delimiters, int mask) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static String substringAfter(String s, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(s, delimiter, missingDelimiterValue);
    }

    public static String substringBefore(String s, char delimiter) {
        // The text itself is the fallback, so without the delimiter the whole string comes back:
        // "abc" with ':' gives "abc".
        return StringsKt.substringBefore(s, delimiter, s);
    }

    public static String trimEnd(String s, char c) {
        return StringsKt.trimEnd(s, new char[] {c});
    }
}
