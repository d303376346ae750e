package unnamed;

import java.util.Set;
import java.util.regex.Pattern;

/**
 * What openLink (WebViewMessageHandler kind 18) refuses before it parses a link: scripting and
 * local schemes, encoded NUL/CR/LF, encoded or raw dot segments and slashes, and query
 * parameters that carry credentials or a second redirect target.
 */
public final class UrlSafety {
    /** A compiled pattern, read through nativePattern. */
    public static final class Regex {
        public final Pattern nativePattern;

        public Regex(String pattern) {
            this.nativePattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        }
    }

    public static final Regex unsafePattern = new Regex(
            "(javascript|data|file|content|intent|vbscript):|%00|%0a|%0d|%5c|%2f%2f|(^|/|%2f)(\\.|%2e){1,2}(/|%2f|$|\\?|#)|<|>|\"");

    public static final Set<String> blockedParams = Set.of(
            "token", "access_token", "id_token", "refresh_token", "auth", "authorization", "password",
            "passwd", "secret", "client_secret", "api_key", "apikey", "key", "session", "sessionid",
            "sid", "code", "redirect", "redirect_uri", "redirect_url", "return", "return_to",
            "returnurl", "next", "continue", "callback", "url", "target", "dest", "destination");

    private UrlSafety() {
    }
}
