// Stand-in for the media player's parsable sample buffer (ParsableByteArray): bytes and a read position.
package unnamed;

public final class SampleBuffer {
    public final byte[] data;
    public int position;

    public SampleBuffer(byte[] data) {
        this.data = data;
    }
}
