// Stand-in for the media extractor's sample output (time, flags, size, offset, crypto data) that CounterFlusher writes to.
package unnamed;

public interface SampleWriter {
    void writeSample(long timeUs, int flags, int size, int offset, Object cryptoData);
}
