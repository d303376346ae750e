// Stand-in for the crypto library's error helper: fail throws GeneralSecurityException(message) (a Kotlin Nothing helper).
package unnamed;

import java.security.GeneralSecurityException;

public final class CryptoErrors {
    private CryptoErrors() {
    }

    public static void fail(String message) {
        throw CryptoErrors.<RuntimeException>sneaky(new GeneralSecurityException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable error) throws T {
        throw (T) error;
    }
}
