/*
 * An AEAD that encrypts only with the primary primitive and decrypts by trying each primitive the
 * set returns for the ciphertext, in iteration order. The first primitive that decrypts without a
 * GeneralSecurityException supplies the result. If none does, the failure is raised through
 * CryptoFailures.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;

public final class PrimitiveSetAead implements Aead {

    public final Primitive primaryPrimitive;

    public final PrimitiveSet primitiveSet;

    public PrimitiveSetAead(Primitive primaryPrimitive, PrimitiveSet primitiveSet) {
        this.primaryPrimitive = primaryPrimitive;
        this.primitiveSet = primitiveSet;
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        final byte[] encryptedBytes = (primaryPrimitive.primitive).encrypt(plaintext, associatedData);
        final int plaintextLength = plaintext.length;
        return encryptedBytes;
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) {
        // Which primitives are tried depends entirely on what getPrimitivesFor returns for this
        // ciphertext. An empty result goes straight to the failure below.
        final Iterator primitivesIterator = ((Iterable) primitiveSet.getPrimitivesFor(ciphertext)).iterator();
        while (primitivesIterator.hasNext()) {
            Primitive primitive = (Primitive) primitivesIterator.next();
            try {
                return (primitive.primitive).decrypt(ciphertext, associatedData);
            } catch (GeneralSecurityException ignored) {
            }
        }
        // The null return below is reached only if raise returns instead of throwing.
        CryptoFailures.raise("decryption failed");
        return null;
    }
}
