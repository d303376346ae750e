package unnamed;

import java.net.URI;
import java.util.Set;

/**
 * Decides which pages openDestination may open: plain https pages of the app's site, "website"
 * for every install and "download" (a new APK) only for installs outside the store.
 */
public final class DestinationValidator {
    public static final Set<String> hosts = Set.of("acme.example", "www.acme.example");

    private DestinationValidator() {
    }

    public static boolean isAllowed(String installSource, String kind, String url) {
        if (kind == null || url == null || url.length() > 2048) {
            return false;
        }
        boolean kindAllowed = kind.equals("website") || (kind.equals("download") && installSource.equals("apk"));
        if (!kindAllowed) {
            return false;
        }
        for (int i = 0; i < url.length(); i++) {
            char ch = url.charAt(i);
            if (ch <= ' ' || ch >= '\u007f' || ch == '\\') {
                return false;
            }
        }
        try {
            URI uri = new URI(url);
            return "https".equals(uri.getScheme()) && hosts.contains(uri.getHost())
                    && uri.getHost().equals(uri.getRawAuthority()) && uri.getRawUserInfo() == null
                    && uri.getPort() == -1 && uri.getRawFragment() == null
                    && (uri.getRawPath() == null || !uri.getRawPath().contains(".."));
        } catch (Exception e) {
            return false;
        }
    }
}
