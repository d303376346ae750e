package unnamed;

/**
 * Finishes a trusted-time check on the main thread (posted by DispatchTask kind 10): the identity
 * is no longer pending, a successful check restores its access with the new trusted time, and the
 * caller's callback runs last.
 */
public final class ReportTask implements Runnable {
    public final VpnAccessManager manager;
    public final AccessIdentity identity;
    public final boolean granted;
    public final kotlin.jvm.functions.Function0 callback;

    public ReportTask(VpnAccessManager manager, AccessIdentity identity, boolean granted, kotlin.jvm.functions.Function0 callback) {
        this.manager = manager;
        this.identity = identity;
        this.granted = granted;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.manager.pendingGrants.remove(this.identity);
        try {
            if (this.granted) {
                this.manager.restoreAccess(this.identity);
            }
        } finally {
            this.callback.invoke();
        }
    }
}
