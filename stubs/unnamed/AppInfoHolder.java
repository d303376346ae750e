// Stand-in for the ads SDK's singleton holder (instance.packageHelper) read by WireCodec.buildAdRequest.
package unnamed;

public final class AppInfoHolder {
    public static final AppInfoHolder instance = new AppInfoHolder();

    public final PackageHelper packageHelper = new PackageHelper();
}
