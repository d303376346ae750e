package unnamed;

/** StringBuilder helpers of kotlin string templates. */
public final class MethodKind {
    private MethodKind() {
    }

    public static String concat(Object... parts) {
        return buildMessage(parts).toString();
    }

    /** builder + prefix + value, as a string. */
    public static String append(StringBuilder builder, String prefix, int value) {
        return builder.append(prefix).append(value).toString();
    }

    /** Appends the parts to builder in order. */
    public static void appendParam(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
    }

    /** A builder holding the parts in order, for the caller to append more. */
    public static StringBuilder buildMessage(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
