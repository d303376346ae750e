/*
 * Output stream that discards every byte written to it while still checking its array arguments.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        // getClass() makes a null array fail with a NullPointerException before the range from
        // offset to offset + length is checked against the array length. Nothing is stored.
        bytes.getClass();
        IndexChecks.checkPositionRange(offset, offset + length, bytes.length);
    }

    @Override
    public final void write(byte[] bytes) {
        bytes.getClass();
    }

    @Override
    public final void write(int value) {
    }
}
