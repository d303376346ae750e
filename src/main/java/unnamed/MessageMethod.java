package unnamed;

/** StringBuilder helpers of kotlin string templates, and the ordinal of an unboxed enum value. */
public final class MessageMethod {
    private MessageMethod() {
    }

    /** A builder holding the parts in order, for the caller to append more. */
    public static StringBuilder buildFrom(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** A builder holding prefix, value, suffix. */
    public static StringBuilder buildWithValue(String prefix, String suffix, Object value) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /** The ordinal of an enum kept as ordinal + 1; 0 stands for null. */
    public static int toOrdinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
