// Stand-in for the Google Mobile Ads remote flag holder (kind, default value, flag key) behind MiscUtils.adsLoaderConfig: only the constructor is used.
package unnamed;

public final class RemoteFlag {
    public RemoteFlag(int kind, String defaultValue, String key) {
    }
}
