/*
 * Forwards one character to kotlin's Unicode-aware Char.isWhitespace check.
 */
package unnamed;

import kotlin.text.CharsKt;

/** kotlin Char.isWhitespace(). */
public final class TextChars {
    private TextChars() {
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }
}
