package unnamed;

/**
 * Failure of the encrypted access store's key lookup; never returns. The store turns it into
 * ACCESS_STORAGE_ERROR.
 */
public final class KeyStoreErrors {

    private KeyStoreErrors() {
    }

    public static RuntimeException missingKey() {
        throw new IllegalStateException("Check failed.");
    }
}
