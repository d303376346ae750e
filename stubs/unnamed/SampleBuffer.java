// Stand-in for the media player's parsable sample buffer (ParsableByteArray): bytes and a read position.
package unnamed;

public final class SampleBuffer {
    public byte[] data;
    public int position;
}
