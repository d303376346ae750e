// Stand-in for the ads SDK's load-failure callback.
package unnamed;

public interface AdErrorCallback {
    void onAdFailed(AdFailure error);
}
