// Stand-in for the crypto library's error helper: fail throws GeneralSecurityException(message) (a Kotlin Nothing helper).
package unnamed;

import java.security.GeneralSecurityException;

public final class CryptoErrors {
    private CryptoErrors() {
    }

    public static void fail(String message) {
        throw Failures.propagate(new GeneralSecurityException(message));
    }
}
