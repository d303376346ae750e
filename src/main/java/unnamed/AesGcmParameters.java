/*
 * Holds an immutable pair of an output variant and a salt size in bytes. It offers a validating
 * factory, value equality over both fields and a readable description.
 */
package unnamed;

import java.util.Objects;

/**
 * Parameters for X-AES-GCM: an output variant and a salt size.
 */
public final class AesGcmParameters extends Parameters {
    public final Variant variant;
    public final int saltSizeBytes;

    /**
     * Creates parameters; the salt size must be between 8 and 12 bytes.
     */
    public static AesGcmParameters create(final Variant variant, final int saltSizeBytes) {
        // Accepts 8 through 12 inclusive. For 7 or 13 the error is reported and null is returned,
        // so callers must check the result.
        if (saltSizeBytes < 8 || saltSizeBytes > 12) {
            Diagnostics.error("Salt size must be between 8 and 12 bytes");
            return null;
        }
        return new AesGcmParameters(variant, saltSizeBytes);
    }

    /**
     * Does no range check of its own, so values passed here are not held to the 8 to 12 rule that
     * create applies.
     */
    public AesGcmParameters(final Variant variant, final int saltSizeBytes) {
        this.variant = variant;
        this.saltSizeBytes = saltSizeBytes;
    }

    @Override
    public final boolean hasVariant() {
        // Every variant except NO_PREFIX counts as having one.
        return variant != Variant.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof AesGcmParameters && ((AesGcmParameters) object).variant == variant) {
            final var that = (AesGcmParameters) object;
            return that.saltSizeBytes == saltSizeBytes;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(AesGcmParameters.class, variant, saltSizeBytes);
    }

    @Override
    public final String toString() {
        return SizeUtils.appendField(new StringBuilder("X-AES-GCM Parameters (variant: ").append(variant).append("salt_size_bytes: "), saltSizeBytes, ")");
    }
}
