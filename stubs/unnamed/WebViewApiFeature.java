// Stand-in for androidx.webkit's ApiFeature: isAvailable asks the WebView provider's feature list, which this build doesn't have, so it is false.
package unnamed;

public abstract class WebViewApiFeature {
    public WebViewApiFeature(String publicName, String internalName) {
    }

    public abstract boolean isSupported();

    public boolean isAvailable() {
        return false;
    }
}
