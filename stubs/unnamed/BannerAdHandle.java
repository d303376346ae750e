// Stand-in for the handle returned for a loaded banner ad, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class BannerAdHandle {
    public BannerAdHandle(MediationListener listener) {
    }
}
