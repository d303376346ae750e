package unnamed;

import java.util.concurrent.RejectedExecutionException;

/**
 * CleanupTask's debounced flush: saves the recorded diagnostics events on the worker
 * (TaskInvoker case 3 posts it 1500 ms after the last event).
 */
public final class ActionRunnable implements Runnable {
    public final CleanupTask task;

    public ActionRunnable(CleanupTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.disabled) {
            return;
        }
        BackgroundWorker worker = task.worker;
        try {
            worker.executor.execute(worker.value::flush);
        } catch (RejectedExecutionException ignored) {
            // the worker is shutting down or full; the next event posts another flush
        }
    }
}
