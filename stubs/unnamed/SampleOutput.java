// Stand-in for the media player's track output (TrackOutput), reduced to receiving caption samples.
package unnamed;

public interface SampleOutput {
    void sampleData(long timestamp, byte[] data, int offset, int length);
}
