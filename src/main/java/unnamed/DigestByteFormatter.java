package unnamed;

/**
 * Formats one byte of a digest as two lower-case hex digits (kind 0), the transform
 * ArrayUtils.join applies when AccessNotifier builds its preference keys; DispatchFunction id 0
 * does the formatting.
 */
public final class DigestByteFormatter implements Function1 {
    public DigestByteFormatter(int kind) {
    }

    @Override
    public final Object invoke(Object value) {
        return new DispatchFunction(0).invoke(value);
    }
}
