// Stand-in for the Yandex ads consent manager: its storage and URL matcher; nothing is enabled, so no URL is changed.
package unnamed;

public final class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();

    public final ConsentStorage storage = new ConsentStorage();
    public final UrlMatcher matcher = new UrlMatcher();

    private ConsentManager() {
    }
}
