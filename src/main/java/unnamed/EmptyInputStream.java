/*
 * InputStream that is always at end of stream: every read returns -1 and no byte is ever produced.
 */
package unnamed;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {
    @Override
    public final int read() {
        return -1;
    }
}
