// Stand-in for the crypto library's engine lookup (EngineWrapper): creates an engine (Cipher, Mac ...) by algorithm name.
package unnamed;

import java.security.GeneralSecurityException;

public interface EngineLookup {
    Object lookup(String algorithmName) throws GeneralSecurityException;
}
