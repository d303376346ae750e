package unnamed;

import java.nio.charset.Charset;

/** kotlin.text.Charsets.UTF_8 under the name its callers use. */
public final class TextCharsets {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;

    private TextCharsets() {
    }
}
