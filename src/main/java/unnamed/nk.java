package unnamed;

import java.nio.charset.Charset;

/** kotlin.text.Charsets.UTF_8 under the name its callers use. */
public final class nk {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private nk() {
    }
}
