// Stand-in for the byte stream the collections library's "read everything" helper (MiscUtils.readAllBytesFrom) takes: an InputStream.
package unnamed;

import java.io.InputStream;

public abstract class ByteSource extends InputStream {
}
