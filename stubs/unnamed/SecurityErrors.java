// Stand-in for the crypto library error helpers; they always throw, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.security.GeneralSecurityException;

public final class SecurityErrors {
    private SecurityErrors() {
    }

    public static void unavailable(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void conversionFailed(Object value, String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + value);
    }
}
