// Stand-in for a loaded mediation ad, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface LoadedAd {
}
