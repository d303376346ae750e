package unnamed;

/** The ordinal of an unboxed enum value (ordinal + 1, 0 = null). */
public final class SizeUtils {
    private SizeUtils() {
    }

    /** The ordinal of an enum kept as ordinal + 1; 0 stands for null. */
    public static int ordinalOf(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
