// Stand-in for the media player's SEI payload consumer (SeiReader's role): takes one timed sample.
package unnamed;

public interface SeiConsumer {
    void onPacket(long timestamp, SampleBuffer data);
}
