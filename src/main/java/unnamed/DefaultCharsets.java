package unnamed;

import java.nio.charset.Charset;

/** kotlin.text.Charsets.UTF_8 under the name its callers use. */
public final class DefaultCharsets {
    public static final Charset utf8 = kotlin.text.Charsets.UTF_8;

    private DefaultCharsets() {
    }
}
