/*
 * Singleton whose getSdkVersion calls SdkVersionSource.read() on every call, with no caching.
 */
package unnamed;

public final class SdkVersionProvider {
    public static final SdkVersionProvider INSTANCE = new SdkVersionProvider();

    public final int getSdkVersion() {
        return SdkVersionSource.read();
    }
}
