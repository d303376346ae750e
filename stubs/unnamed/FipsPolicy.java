// Stand-in for the crypto library FIPS policy; FIPS-only mode is off, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class FipsPolicy {
    private FipsPolicy() {
    }

    public static boolean isCompatible(int algorithmFipsCompatibility) {
        return true;
    }
}
