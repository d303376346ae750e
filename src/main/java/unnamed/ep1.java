package unnamed;

/** kotlinx.serialization's printQuoted under its shrunk name: a appends value as a JSON string literal (see JsonEscaper). */
public final class ep1 {
    private ep1() {
    }

    public static void a(StringBuilder builder, String value) {
        JsonEscaper.appendQuoted(builder, value);
    }
}
