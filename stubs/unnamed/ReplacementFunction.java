// Stand-in for a bundled library's transform lambda given to PatternReplacer; kind 20 decodes a matched %XX escape to its character, other text stays as matched.
package unnamed;

import java.util.regex.MatchResult;

public final class ReplacementFunction {
    public final int kind;

    public ReplacementFunction(int kind) {
        this.kind = kind;
    }

    public CharSequence invoke(MatchResult match) {
        String text = match.group();
        if (this.kind == 20 && text.length() == 3 && text.charAt(0) == '%') {
            try {
                return String.valueOf((char) Integer.parseInt(text.substring(1), 16));
            } catch (NumberFormatException ignored) {
            }
        }
        return text;
    }
}
