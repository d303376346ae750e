// Stand-in for the crypto MAC primitive (PrfMac), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.security.GeneralSecurityException;

public interface MacFunction {
    byte[] computeMac(int outputLength, byte[] data) throws GeneralSecurityException;
}
