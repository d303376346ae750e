/*
 * Value object for XChaCha20-Poly1305 parameters identified by the variant alone: equality,
 * hashing and the description depend only on it.
 */
package unnamed;

import java.util.Objects;

public final class XChaCha20Poly1305Parameters extends Parameters {

    public final Variant variant;

    public XChaCha20Poly1305Parameters(Variant variant) {
        this.variant = variant;
    }

    @Override
    public final boolean hasIdRequirement() {
        // Only XCHACHA_NO_PREFIX needs no key id.
        return variant != Variant.XCHACHA_NO_PREFIX;
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof XChaCha20Poly1305Parameters && ((XChaCha20Poly1305Parameters) object).variant == variant;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(XChaCha20Poly1305Parameters.class, variant);
    }

    @Override
    public final String toString() {
        final String variantLabel = variant.name;
        // The extra 40 exactly covers the 39-character prefix and the closing parenthesis, so the
        // builder never grows.
        return TextConcat.concat(new StringBuilder(variantLabel.length() + 40), "XChaCha20Poly1305 Parameters (variant: ", variantLabel, ")");
    }
}
