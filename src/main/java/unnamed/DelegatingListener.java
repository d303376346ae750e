/*
 * Forwards every ScanListener callback to primary, and also reports completion and progress to
 * secondary. Primary is always notified first. Secondary receives only a fixed event constant, not
 * the progress value, and hears about no other callback.
 */
package unnamed;

public final class DelegatingListener
implements ScanListener {
    public final PrimaryListener primary;
    public final SecondaryListener secondary;

    public DelegatingListener(PrimaryListener primaryListener, SecondaryListener secondaryListener) {
        this.primary = primaryListener;
        this.secondary = secondaryListener;
    }

    @Override
    public final void onBuffering() {
        this.primary.onBuffering();
    }

    @Override
    public final void onCompleted() {
        this.primary.onCompleted();
        // If primary throws, secondary is not notified.
        this.secondary.report(CompletionEvent.COMPLETED);
    }

    @Override
    public final void onError() {
        this.primary.onError();
    }

    @Override
    public final void onPaused() {
        this.primary.onPaused();
    }

    @Override
    public final void onProgress(int n) {
        this.primary.onProgress(n);
        this.secondary.report(ProgressEvent.PROGRESS);
    }

    @Override
    public final void onReset() {
        this.primary.onReset();
    }

    @Override
    public final void onResumed() {
        this.primary.onResumed();
    }

    @Override
    public final void onRetry() {
        this.primary.onRetry();
    }

    @Override
    public final void onSeeked() {
        this.primary.onSeeked();
    }

    @Override
    public final void onStarted() {
        this.primary.onStarted();
    }

    @Override
    public final void onStopped() {
        this.primary.onStopped();
    }
}
