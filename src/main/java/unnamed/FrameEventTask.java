/*
 * Runnable that, when run, sends a frame event carrying its stored int and timestamp through the
 * trace dispatcher reached from the report owner.
 */
package unnamed;

public final class FrameEventTask
implements Runnable {
    public final ReportOwner reportOwner;
    public final int logger;
    public final long timestamp;

    public FrameEventTask(int n10, long l10, ReportOwner reportOwner) {
        this.reportOwner = reportOwner;
        this.logger = n10;
        this.timestamp = l10;
    }

    @Override
    public final void run() {
        ReportOwner reportOwner = this.reportOwner;
        String tag = ReportConstants.TAG;
        TraceDispatcher traceDispatcher = ((ReportHolder)reportOwner.holder).player.dispatcher;
        // The stamp is taken for the queue tracker's current period when the task runs, not when
        // it is built.
        EventStamp eventStamp = traceDispatcher.createEventStamp((PeriodId)traceDispatcher.queueTracker.current);
        traceDispatcher.dispatch(eventStamp, 1018, new FrameEvent(eventStamp, this.logger, this.timestamp));
    }
}
