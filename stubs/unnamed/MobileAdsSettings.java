// Stand-in for the ads SDK's global settings singleton (getInstance().configSnapshot).
package unnamed;

public final class MobileAdsSettings {
    private static final MobileAdsSettings INSTANCE = new MobileAdsSettings();

    public volatile ConfigSnapshot configSnapshot = new ConfigSnapshot();

    public static MobileAdsSettings getInstance() {
        return INSTANCE;
    }
}
