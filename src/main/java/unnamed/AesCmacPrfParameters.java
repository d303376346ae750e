/*
 * Value object for AES-CMAC PRF key parameters that holds a key size in bytes. create accepts only
 * 16 or 32 bytes, and equality and hashing depend on that size alone.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

public final class AesCmacPrfParameters extends KeyParameters {
    public final int keySize;

    public AesCmacPrfParameters(int i) {
        this.keySize = i;
    }

    public static AesCmacPrfParameters create(int i) {
        try {
            // The size is counted in bytes, but the message reports bits: create(24) fails with
            // "Invalid key size 192".
            if (i != 16 && i != 32) {
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit are supported", Integer.valueOf(i * 8)));
            }
            return new AesCmacPrfParameters(i);
        } catch (Throwable thrown) {
            // Lets the checked InvalidAlgorithmParameterException leave create without a throws
            // clause; the throw keyword only satisfies the compiler's flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean usesSalt() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AesCmacPrfParameters)) {
            return false;
        }
        AesCmacPrfParameters other = (AesCmacPrfParameters) obj;
        return other.keySize == this.keySize;
    }

    @Override
    public final int hashCode() {
        // Hashes the class together with the size, so two instances with the same key size get the
        // same hash, as equals requires.
        return Objects.hash(AesCmacPrfParameters.class, Integer.valueOf(this.keySize));
    }

    @Override
    public final String toString() {
        return SizeUtils.concat(new StringBuilder("AesCmac PRF Parameters ("), this.keySize, "-byte key)");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the compiler accepts the throw, and the declared return
        // value is never produced.
        throw (T) thrown;
    }
}
