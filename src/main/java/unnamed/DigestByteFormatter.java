package unnamed;

/**
 * Formats one byte of a digest as two lower-case hex digits (kind 0), the transform
 * ArrayUtils.join applies when AccessNotifier builds its preference keys.
 */
public final class DigestByteFormatter implements Function1 {
    public DigestByteFormatter(int kind) {
    }

    @Override
    public final Object invoke(Object value) {
        return String.format("%02x", Byte.valueOf(((Number) value).byteValue()));
    }
}
