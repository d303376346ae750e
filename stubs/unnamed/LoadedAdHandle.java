// Stand-in for the handle returned for a loaded mediation ad, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class LoadedAdHandle {
    public LoadedAdHandle(MediationListener listener) {
    }
}
