// Stand-in for the Yandex ads URL matcher (tracking and redirect URLs): matches nothing.
package unnamed;

public final class UrlMatcher {
    public boolean isTrackedUrl(String url) {
        return false;
    }

    public boolean isRedirectUrl(String url) {
        return false;
    }
}
