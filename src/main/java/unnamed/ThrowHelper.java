package unnamed;

/** Throws IllegalArgumentException with the prefix followed by the value. */
public final class ThrowHelper {
    private ThrowHelper() {
    }

    public static void failWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
