// Stand-in for the ads mediation load callback (MediationAdLoadCallback), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface AdLoadCallback {
    Object onSuccess2(Object ad);

    void onAdFailed(AdFailure failure);
}
