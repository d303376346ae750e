// Stand-in for the parsable byte array of the MPEG-TS reader, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class PacketBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }

    public void skipBytes(int count) {
        this.position += count;
    }

    public int bytesLeft() {
        return this.limit - this.position;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(this.data, this.position, buffer, offset, length);
        this.position += length;
    }
}
