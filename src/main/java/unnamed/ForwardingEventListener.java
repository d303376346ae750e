/*
 * Forwards load and format events reported by a child source to the listeners of its
 * CompositeSource, tagged with the period key the parent maps the child's period to. Each callback
 * first runs updateMediaPeriod, which drops the event when no mapping exists and swaps in new
 * dispatchers when the mapped key changed. It then runs adjustTimes and dispatches. Both
 * dispatchers are built on the listener lists held by the source's own dispatchers.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ForwardingEventListener implements MediaEventListener, DrmEventListener {
    /**
     * Replaced by updateMediaPeriod whenever the mapped period key changes, which is why it is not
     * final.
     */
    public DrmEventDispatcher drmDispatcher;

    public MediaEventDispatcher mediaDispatcher;
    public final Object mediaPeriodId;
    public final CompositeSource mediaSource;

    public ForwardingEventListener(final CompositeSource mediaSource, final Object mediaPeriodId) {
        this.mediaSource = mediaSource;
        final MediaEventDispatcher sourceDispatcher = mediaSource.eventDispatcher;
        // Starts with a null period key, the same key used for events reported without a period.
        mediaDispatcher = new MediaEventDispatcher((CopyOnWriteArrayList) sourceDispatcher.listeners, null, 17, false);
        final DrmEventDispatcher sourceDrmDispatcher = mediaSource.drmEventDispatcher;
        drmDispatcher = new DrmEventDispatcher((CopyOnWriteArrayList) sourceDrmDispatcher.listeners, null, 16, false);
        this.mediaPeriodId = mediaPeriodId;
    }

    @Override
    public final void onLoadCompleted(int windowIndex, PeriodKey periodKey, final LoadEvent loadEvent, final LoadData loadData, int dataType) {
        if (updateMediaPeriod(periodKey)) {
            final MediaEventDispatcher e = this.mediaDispatcher;
            adjustTimes(loadData, periodKey);
            e.dispatch(new LoadCompletedEvent(e, loadEvent, loadData, dataType));
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, PeriodKey periodKey, final LoadEvent loadEvent, final LoadData loadData) {
        if (updateMediaPeriod(periodKey)) {
            final MediaEventDispatcher e = this.mediaDispatcher;
            adjustTimes(loadData, periodKey);
            e.dispatch(new LoadStartedEvent(e, loadEvent, loadData));
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, PeriodKey periodKey, final LoadEvent loadEvent, final LoadData loadData) {
        if (updateMediaPeriod(periodKey)) {
            final MediaEventDispatcher e = this.mediaDispatcher;
            adjustTimes(loadData, periodKey);
            e.dispatch(new LoadCanceledEvent(e, loadEvent, loadData));
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, PeriodKey periodKey, final LoadData loadData) {
        if (updateMediaPeriod(periodKey)) {
            final MediaEventDispatcher e = this.mediaDispatcher;
            adjustTimes(loadData, periodKey);
            e.dispatch(new DrmEventDispatcher(e, 17, loadData));
        }
    }

    @Override
    public final void onLoadError(int windowIndex, PeriodKey periodKey, final LoadEvent loadEvent, final LoadData loadData, final IOException ex, final boolean b) {
        if (updateMediaPeriod(periodKey)) {
            final MediaEventDispatcher e = this.mediaDispatcher;
            adjustTimes(loadData, periodKey);
            e.dispatch(new FileExport(e, loadEvent, loadData, ex, b));
        }
    }

    // Maps the child period and recreates the dispatchers when the period changed
    public final boolean updateMediaPeriod(PeriodKey periodKey) {
        final Object mediaPeriodId = this.mediaPeriodId;
        final CompositeSource mediaSource = this.mediaSource;
        PeriodKey childPeriodKey;
        // An event without a period key is still forwarded, under a null key.
        if (periodKey != null) {
            childPeriodKey = mediaSource.childPeriodId(mediaPeriodId, periodKey);
            // A period the source cannot map is dropped: returning false makes every callback skip
            // its dispatch.
            if (childPeriodKey == null) {
                return false;
            }
        } else {
            childPeriodKey = null;
        }
        mediaSource.childWindowIndex(mediaPeriodId);
        final MediaEventDispatcher mediaDispatcher = this.mediaDispatcher;
        // Objects.equals treats two null keys as equal, so dispatchers are rebuilt only when the
        // key really changes, for example from null to the first mapped period.
        if (!Objects.equals((PeriodKey) mediaDispatcher.periodKey, childPeriodKey)) {
            final MediaEventDispatcher sourceDispatcher = mediaSource.eventDispatcher;
            this.mediaDispatcher = new MediaEventDispatcher((CopyOnWriteArrayList) sourceDispatcher.listeners, childPeriodKey, 17, false);
        }
        final DrmEventDispatcher drmDispatcher = this.drmDispatcher;
        if (!Objects.equals((PeriodKey) drmDispatcher.periodKey, childPeriodKey)) {
            final DrmEventDispatcher sourceDrmDispatcher = mediaSource.drmEventDispatcher;
            this.drmDispatcher = new DrmEventDispatcher((CopyOnWriteArrayList) sourceDrmDispatcher.listeners, childPeriodKey, 16, false);
        }
        return true;
    }

    public final void adjustTimes(final LoadData loadData, PeriodKey periodKey) {
        // Passes the load's start and end times through childMediaTime with this listener's period
        // id.
        final long c = loadData.startMs;
        final CompositeSource mediaSource = this.mediaSource;
        final Object mediaPeriodId = this.mediaPeriodId;
        mediaSource.childMediaTime(c, mediaPeriodId);
        mediaSource.childMediaTime(loadData.endMs, mediaPeriodId);
    }
}
