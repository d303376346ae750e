// Stand-in for the interstitial ad callbacks, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface InterstitialCallbacks {
    void reportClicked();

    void onAdClosed();

    void reportFailure(AdFailure failure);

    void reportImpression();

    void reportShown();
}
