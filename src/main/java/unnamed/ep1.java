package unnamed;

/** kotlinx.serialization's printQuoted under its shrunk name: a appends value as a JSON string literal. */
public final class ep1 {
    private ep1() {
    }

    public static void a(StringBuilder builder, String value) {
        builder.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': builder.append("\\\""); break;
                case '\\': builder.append("\\\\"); break;
                case '\b': builder.append("\\b"); break;
                case '\t': builder.append("\\t"); break;
                case '\n': builder.append("\\n"); break;
                case '\f': builder.append("\\f"); break;
                case '\r': builder.append("\\r"); break;
                default:
                    if (c < 0x20) {
                        builder.append(String.format("\\u%04x", (int) c));
                    } else {
                        builder.append(c);
                    }
            }
        }
        builder.append('"');
    }
}
