// Stand-in for the ads mediation adapter wrapper, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class MediationAdapterHolder {
    public Object adapter;
    public LoadedAd loadedAd;
}
