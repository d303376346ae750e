// Stand-in for the ads mediation adapter wrapper, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class MediationAdapterHolder {
    public final Object adapter;
    public LoadedAd loadedAd;

    public MediationAdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
