// Stand-in for the crypto library's cipher engine factory (EngineWrapper.TCipher): hands the work to javax.crypto.
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class CipherProvider {
    public Object create(String algorithmName, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return provider == null ? Cipher.getInstance(algorithmName) : Cipher.getInstance(algorithmName, provider);
    }
}
