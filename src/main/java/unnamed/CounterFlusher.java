/*
 * Keeps counter state for one stream and, on flush, sends the growth since lastCount to the
 * SampleWriter as a single sample.
 */
package unnamed;

public final class CounterFlusher {
    public final SampleWriter writer;
    public long streamId;
    public long startTime;
    public int interval;
    public long count;
    public long lastCount;
    public boolean decreasing;
    public boolean ready;
    public boolean enabled;
    public boolean dirty;
    public boolean active;
    public boolean paused;
    public boolean closed;

    public CounterFlusher(SampleWriter writer) {
        this.writer = writer;
    }

    /**
     * Does nothing while the stream id is unset or the count is unchanged. flush itself never
     * moves lastCount forward.
     */
    public final void flush(int flags) {
        long streamId = this.streamId;
        // -9223372036854775807L marks an unset stream id
        if (streamId == -9223372036854775807L || this.count == this.lastCount) {
            return;
        }
        boolean decreasing = this.decreasing;
        // decreasing is passed as 1 or 0. The delta is cast to int: with count 10 and lastCount 4,
        // the sample value is 6.
        this.writer.writeSample(streamId, decreasing ? 1 : 0, (int) (this.count - this.lastCount), flags, null);
    }
}
