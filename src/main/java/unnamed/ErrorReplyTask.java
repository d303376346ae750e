package unnamed;

/**
 * Main-thread error answer of the access-history channel (kind 0: the outbox storage failed),
 * sent only while the call is still pending.
 */
public final class ErrorReplyTask implements Runnable {
    public final ResourceHolder holder;
    public final MethodResult result;

    public ErrorReplyTask(ResourceHolder holder, int kind, MethodResult result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final void run() {
        if (holder.pendingResults.remove(result)) {
            result.error("HISTORY_STORAGE_ERROR", null, null);
        }
    }
}
