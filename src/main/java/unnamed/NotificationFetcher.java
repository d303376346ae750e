package unnamed;

import java.net.URI;
import java.util.Locale;

/** Checks links that arrive with push messages before anything opens them. */
public final class NotificationFetcher {
    public static final int MAX_LENGTH = 2048;

    private NotificationFetcher() {
    }

    /**
     * Returns the link as a plain https URL, or null when it is missing, too long, holds
     * whitespace or control characters, has user info, no host or a bad port.
     */
    public static String normalize(String link) {
        if (link == null) {
            return null;
        }
        String trimmed = link.trim();
        if (trimmed.isEmpty() || trimmed.length() > MAX_LENGTH) {
            return null;
        }
        for (int i = 0; i < trimmed.length(); i++) {
            char ch = trimmed.charAt(i);
            if (ch <= ' ' || ch == '\u007f' || ch == '\\' || Character.isWhitespace(ch)) {
                return null;
            }
        }
        try {
            URI uri = new URI(trimmed);
            String scheme = uri.getScheme();
            if (scheme == null || !scheme.toLowerCase(Locale.ROOT).equals("https")) {
                return null;
            }
            String host = uri.getHost();
            if (host == null || host.isEmpty() || uri.getRawUserInfo() != null) {
                return null;
            }
            int port = uri.getPort();
            if (port == 0 || port > 65535) {
                return null;
            }
            return uri.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
