// Stand-in for the media library's bit reader (ParsableBitArray): reads big-endian bit fields from data.
package unnamed;

/**
 * Reads bits most-significant first, tracking byte and bit offsets.
 */
public final class BitReader {
    public byte[] data;
    public final int limit;
    private int byteOffset;
    private int bitOffset;

    public BitReader(int limit, byte[] data) {
        this.limit = limit;
        this.data = data;
    }

    /**
     * Unlike ParsableBitArray, no check keeps the offset within limit.
     */
    public void setPosition(int position) {
        this.byteOffset = position / 8;
        this.bitOffset = position - this.byteOffset * 8;
    }

    public int bitsLeft() {
        return (this.limit - this.byteOffset) * 8 - this.bitOffset;
    }

    public boolean readBit() {
        boolean bit = (this.data[this.byteOffset] & (0x80 >> this.bitOffset)) != 0;
        skipBit();
        return bit;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    public void skipBit() {
        if (++this.bitOffset == 8) {
            this.bitOffset = 0;
            this.byteOffset++;
        }
    }

    public void skipBits(int count) {
        int position = this.byteOffset * 8 + this.bitOffset + count;
        setPosition(position);
    }
}
