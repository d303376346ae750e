package unnamed;

import java.util.regex.Pattern;

/**
 * The checks ChannelDispatcher kind 3 (openLink) applies to a link before opening it: it must
 * start as an https link to the app's site (allowedPattern), carry no percent-encoded separator,
 * dot or control character (forbiddenPattern) and no script-like scheme anywhere (blockedPattern);
 * decoded path and query values must not be unsafe either.
 */
public final class LinkValidator {
    /**
     * A compiled pattern, read through pattern.
     */
    public static final class Rule {
        public final Pattern pattern;

        public Rule(String regex, int flags) {
            this.pattern = Pattern.compile(regex, flags);
        }
    }

    public static final Rule allowedPattern = new Rule("^https://(?:www\\.)?acme\\.example(?:[/?]|$)", 0);
    public static final Rule forbiddenPattern = new Rule("%(?:0[0-9a-f]|1[0-9a-f]|7f|2e|2f|5c|40|23|25)", Pattern.CASE_INSENSITIVE);
    public static final Rule blockedPattern = new Rule("(?:javascript|vbscript|data|file|intent|content):", Pattern.CASE_INSENSITIVE);

    private LinkValidator() {
    }

    /**
     * A decoded value is unsafe with a control character, a backslash, markup or quote
     * characters, or a script-like scheme.
     */
    public static boolean isUnsafe(String value) {
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch < ' ' || ch == '\u007f' || ch == '\\' || ch == '<' || ch == '>' || ch == '"' || ch == '\'') {
                return true;
            }
        }
        return blockedPattern.pattern.matcher(value).find();
    }
}
