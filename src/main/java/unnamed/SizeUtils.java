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

    /** An outlined string concatenation: appends the number and the text to the builder and returns it all. */
    public static String concat(StringBuilder builder, int number, String text) {
        return builder.append(number).append(text).toString();
    }
}
