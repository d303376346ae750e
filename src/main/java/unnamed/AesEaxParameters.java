/*
 * Value object that describes an AES-EAX setup by key size, IV size and output variant, with
 * equality, hashing and a readable description. The tag size is not stored: hashCode and toString
 * both use a fixed 16.
 */
package unnamed;

import java.util.Objects;

public final class AesEaxParameters extends Parameters {

    public final int keySizeBytes;

    public final int ivSizeBytes;

    public final Variant variant;

    public AesEaxParameters(int keySizeBytes, int ivSizeBytes, Variant variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.variant = variant;
    }

    @Override
    public final boolean hasIdRequirement() {
        // Every variant except EAX_NO_PREFIX needs a key id.
        return variant != Variant.EAX_NO_PREFIX;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof AesEaxParameters)) {
            return false;
        }
        AesEaxParameters aesEaxParameters = (AesEaxParameters) object;
        // Variants are compared by identity. The fixed 16-byte tag is the same for all instances,
        // so it needs no comparison.
        return aesEaxParameters.keySizeBytes == keySizeBytes && aesEaxParameters.ivSizeBytes == ivSizeBytes && aesEaxParameters.variant == variant;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(AesEaxParameters.class, keySizeBytes, ivSizeBytes, 16, variant);
    }

    @Override
    public final String toString() {
        String string = String.valueOf(variant);
        // The capacity equals the final length: the fixed text pieces add 30, 10, 15 and 10
        // characters, and the digits of each number are added. For example, a 16-byte key and a
        // 12-byte IV add 2 digits each.
        StringBuilder stringBuilder = new StringBuilder(string.length() + 30 + String.valueOf(ivSizeBytes).length() + 10 + String.valueOf(16).length() + 15 + String.valueOf(keySizeBytes).length() + 10);
        stringBuilder.append("AesEax Parameters (variant: ").append(string).append(", ").append(ivSizeBytes).append("-byte IV, 16-byte tag, and ").append(keySizeBytes).append("-byte key)");
        return stringBuilder.toString();
    }
}
