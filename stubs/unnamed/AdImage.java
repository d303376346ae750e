// Stand-in for the native ad image (NativeAd.Image), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface AdImage {
}
