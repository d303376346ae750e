// Stand-in for the ads SDK flag keys, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class AdFlags {
    public static final Object imageDetailsFlag = "image_details";

    private AdFlags() {
    }
}
