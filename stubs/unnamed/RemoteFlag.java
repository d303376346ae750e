// Stand-in for the Google Mobile Ads remote flag holder (kind, default value, flag key) behind MiscUtils.adsLoaderConfig: only the constructor is used.
package unnamed;

public final class RemoteFlag {
    public final int kind;
    public final String defaultValue;
    public final String key;

    public RemoteFlag(int kind, String defaultValue, String key) {
        this.kind = kind;
        this.defaultValue = defaultValue;
        this.key = key;
    }
}
