/*
 * Lets a caller hold and prepare a media period before it exists, then builds it from the content
 * source on demand. The owner must assign source before calling createPeriod, and prepare may come
 * before or after that call. The pendingSeekUs field, when not the sentinel -9223372036854775807,
 * replaces defaultPositionUs as the start position for creation, preparation and the first track
 * selection. Callbacks from the inner period are passed on with this wrapper as their source. Most
 * forwarding methods dereference period without a null check, so they need createPeriod to have
 * run first.
 */
package unnamed;

// Forwards to a MediaPeriod that is created later by createPeriod; a prepare call made
// before the period exists is replayed once it has been created.
public final class LazyPeriodWrapper implements MediaPeriod, PeriodCallback {
    public final PeriodKey periodId;
    public final long defaultPositionUs;
    public final BufferAllocator allocator;
    public ContentSource source;
    public MediaPeriod period;
    public PeriodCallback callback;
    /**
     * Start position that overrides defaultPositionUs, or the sentinel when none is pending;
     * selectTracks consumes it.
     */
    public long pendingSeekUs;

    public LazyPeriodWrapper(PeriodKey periodKey, BufferAllocator allocator2, long positionUs) {
        this.periodId = periodKey;
        this.allocator = allocator2;
        this.defaultPositionUs = positionUs;
        // The sentinel means no pending start position.
        this.pendingSeekUs = -9223372036854775807L;
    }

    @Override
    public void prepare(PeriodCallback periodCallback, long positionUs) {
        this.callback = periodCallback;
        if (this.period != null) {
            MediaPeriod p = this.period;
            long j = this.pendingSeekUs;
            // With pendingSeekUs 5000000 the period is prepared at 5000000; with the sentinel it
            // falls back to defaultPositionUs.
            p.prepare(this, j == -9223372036854775807L ? this.defaultPositionUs : j);
        }
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekOptions options) {
        MediaPeriod p = this.period;
        String tag = LogTags.TAG;
        return p.getAdjustedSeekPositionUs(positionUs, options);
    }

    @Override
    public boolean isLoading() {
        MediaPeriod p = this.period;
        // Reports false until the period is created, rather than failing.
        return p != null && p.isLoading();
    }

    @Override
    public void discardBuffer(long positionUs) {
        MediaPeriod p = this.period;
        String tag = LogTags.TAG;
        p.discardBuffer(positionUs);
    }

    @Override
    public boolean continueLoading(LoadingRequest loadingRequest) {
        MediaPeriod p = this.period;
        // With no period yet, a loading request is refused.
        return p != null && p.continueLoading(loadingRequest);
    }

    @Override
    public void maybeThrowPrepareError() {
        MediaPeriod mediaPeriod = this.period;
        if (mediaPeriod != null) {
            mediaPeriod.maybeThrowPrepareError();
            return;
        }
        // Before the period exists, errors from creating it can only come from the source.
        ContentSource contentSource = this.source;
        if (contentSource != null) {
            contentSource.maybeThrowSourceError();
        }
    }

    @Override
    public TrackGroupSet getTrackGroups() {
        MediaPeriod p = this.period;
        String tag = LogTags.TAG;
        return p.getTrackGroups();
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleChannel[] streams, boolean[] streamResetFlags, long positionUs) {
        long startUs = positionUs;
        long positionUs2 = this.pendingSeekUs;
        // The pending position replaces the requested one only when the caller asks for the
        // default. With default 0 and pending 3000000, positionUs 0 selects at 3000000, while
        // positionUs 1000000 is kept.
        if (positionUs2 != -9223372036854775807L && positionUs == this.defaultPositionUs) {
            startUs = positionUs2;
        }
        // Cleared unconditionally, so the pending position applies to at most one selection.
        this.pendingSeekUs = -9223372036854775807L;
        MediaPeriod p = this.period;
        String tag = LogTags.TAG;
        return p.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, startUs);
    }

    @Override
    public long getBufferedPositionUs() {
        MediaPeriod p = this.period;
        String tag = LogTags.TAG;
        return p.getBufferedPositionUs();
    }

    @Override
    public long seekToUs(long positionUs) {
        MediaPeriod p = this.period;
        String tag = LogTags.TAG;
        return p.seekToUs(positionUs);
    }

    @Override
    public long getNextLoadPositionUs() {
        MediaPeriod p = this.period;
        String tag = LogTags.TAG;
        return p.getNextLoadPositionUs();
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        MediaPeriod p = this.period;
        String tag = LogTags.TAG;
        p.reevaluateBuffer(positionUs);
    }

    @Override
    public long readDiscontinuity() {
        MediaPeriod p = this.period;
        String tag = LogTags.TAG;
        return p.readDiscontinuity();
    }

    @Override // unnamed.PeriodCallback
    public void onPrepared(MediaPeriod mediaPeriod) {
        PeriodCallback p = this.callback;
        String tag = LogTags.TAG;
        // Reports the wrapper rather than the inner period, so the callback only ever sees the
        // object it prepared.
        p.onPrepared(this);
    }

    @Override // unnamed.PeriodCallback
    public void onContinueLoadingRequested(SequenceableLoader loader) {
        PeriodCallback p = this.callback;
        String tag = LogTags.TAG;
        // The wrapper is reported as the loader for the same reason.
        p.onContinueLoadingRequested(this);
    }

    /**
     * Requires source to be set; uses the pending position if any, else the default.
     */
    public final void createPeriod(PeriodKey periodKey) {
        long positionUs;
        long j = this.pendingSeekUs;
        if (j != -9223372036854775807L) {
            positionUs = j;
        } else {
            positionUs = this.defaultPositionUs;
        }
        ContentSource contentSource = this.source;
        PeriodKey key = periodKey;
        BufferAllocator allocator = this.allocator;
        long j2 = positionUs;
        MediaPeriod createdPeriod = contentSource.createPeriod(key, allocator, j2);
        this.period = createdPeriod;
        // Replays a prepare that arrived before the period existed, at the same start position
        // used for creation.
        if (this.callback != null) {
            createdPeriod.prepare(this, positionUs);
        }
    }
}
