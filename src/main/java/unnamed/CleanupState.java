package unnamed;

/**
 * Progress of one teardown (DispatchFunction case 8): the step it is in and the first failure
 * reported. A failure of the core stop is reported with null (its error carries its own code).
 */
public final class CleanupState {
    public CleanupStep step = CleanupStep.XRAY_STOP;
    public boolean failed;
    public CleanupError error;

    public final void report(CleanupError error) {
        if (this.failed) {
            return;
        }
        this.failed = true;
        this.error = error;
    }

    /**
     * The native code of the reported failure, or null.
     */
    public final String nativeCode() {
        if (!this.failed) {
            return null;
        }
        return this.error != null ? this.error.name() : CleanupError.XRAY_STOP_FAILED.name();
    }
}
