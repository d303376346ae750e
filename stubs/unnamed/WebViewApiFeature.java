// Stand-in for androidx.webkit's ApiFeature: isAvailable asks the WebView provider's feature list, which this build doesn't have, so it is false.
package unnamed;

public abstract class WebViewApiFeature {
    public final String publicName;
    public final String internalName;

    public WebViewApiFeature(String publicName, String internalName) {
        this.publicName = publicName;
        this.internalName = internalName;
    }

    public abstract boolean isSupported();

    public boolean isAvailable() {
        return false;
    }
}
