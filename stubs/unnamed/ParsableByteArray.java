// Stand-in for the media player's ParsableByteArray (big-endian reads from a position).
package unnamed;

import java.nio.charset.StandardCharsets;

public class ParsableByteArray {
    public byte[] data;
    public int position;

    /** readInt */
    public int readInt() {
        int value = (data[position] & 0xff) << 24 | (data[position + 1] & 0xff) << 16 | (data[position + 2] & 0xff) << 8 | (data[position + 3] & 0xff);
        position += 4;
        return value;
    }

    /** skipBytes */
    public void skipBytes(int count) {
        // Unlike the media library's ParsableByteArray, which rejects a new position outside zero
        // to the limit, this stub moves the position with no bounds check.
        position += count;
    }

    /** readString (UTF-8) */
    public String readString(int length) {
        String value = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }

    /** readUnsignedByte */
    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }

    /** readUnsignedShort */
    public int readUnsignedShort() {
        int value = (data[position] & 0xff) << 8 | (data[position + 1] & 0xff);
        position += 2;
        return value;
    }

    /** readUnsignedInt24 */
    public int readUnsignedInt24() {
        int value = (data[position] & 0xff) << 16 | (data[position + 1] & 0xff) << 8 | (data[position + 2] & 0xff);
        position += 3;
        return value;
    }

    /** peekUnsignedByte */
    public int peekUnsignedByte() {
        return data[position] & 0xff;
    }

    /** readUnsignedIntToInt */
    public int readUnsignedIntToInt() {
        int value = readInt();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }
}
