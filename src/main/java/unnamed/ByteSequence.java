/*
 * Holds a protobuf ByteString and delegates equality, hash and string form to it, so two instances
 * are equal exactly when their bytes match.
 */
package unnamed;

import com.google.protobuf.ByteString;

/** protobuf's ByteString under the name WireCodec uses. */
public final class ByteSequence {
    public final ByteString bytes;

    public ByteSequence(ByteString bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        // Only another ByteSequence can be equal; a bare ByteString never is.
        return other instanceof ByteSequence && this.bytes.equals(((ByteSequence) other).bytes);
    }

    @Override
    public int hashCode() {
        return this.bytes.hashCode();
    }

    @Override
    public String toString() {
        return this.bytes.toString();
    }
}
