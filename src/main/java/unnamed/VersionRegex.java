package unnamed;

import kotlin.text.Regex;

/** kotlin Regex: matches() is true when the whole input matches the pattern. */
public final class VersionRegex {
    public final Regex regex;

    public VersionRegex(String pattern) {
        this.regex = new Regex(pattern);
    }

    public final boolean matches(CharSequence input) {
        return this.regex.matches(input);
    }
}
