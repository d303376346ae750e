// Stand-in for the media player's ParsableByteArray under its shrunk name (big-endian reads from a position).
package unnamed;

import java.nio.charset.StandardCharsets;

public class nf4 {
    public byte[] data;
    public int position;

    /** readInt */
    public int b() {
        int value = (data[position] & 0xff) << 24 | (data[position + 1] & 0xff) << 16 | (data[position + 2] & 0xff) << 8 | (data[position + 3] & 0xff);
        position += 4;
        return value;
    }

    /** skipBytes */
    public void G(int count) {
        position += count;
    }

    /** readString (UTF-8) */
    public String l(int length) {
        String value = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }

    /** readUnsignedByte */
    public int K() {
        return data[position++] & 0xff;
    }

    /** readUnsignedShort */
    public int L() {
        int value = (data[position] & 0xff) << 8 | (data[position + 1] & 0xff);
        position += 2;
        return value;
    }

    /** readUnsignedInt24 */
    public int O() {
        int value = (data[position] & 0xff) << 16 | (data[position + 1] & 0xff) << 8 | (data[position + 2] & 0xff);
        position += 3;
        return value;
    }

    /** peekUnsignedByte */
    public int I() {
        return data[position] & 0xff;
    }

    /** readUnsignedIntToInt */
    public int h() {
        int value = b();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }
}
