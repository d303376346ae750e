// Stand-in for the crypto library's (Tink) PRF parameters base that AesCmacPrfParameters extends.
package unnamed;

public abstract class KeyParameters {
    public abstract boolean usesSalt();
}
