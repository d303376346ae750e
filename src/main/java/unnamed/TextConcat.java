package unnamed;

/** An outlined string concatenation: appends the three strings to the builder and returns the text. */
public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
