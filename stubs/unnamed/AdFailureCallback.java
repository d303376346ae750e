// Stand-in for the ads failure callback, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface AdFailureCallback {
    void onAdFailed(AdFailure failure);
}
