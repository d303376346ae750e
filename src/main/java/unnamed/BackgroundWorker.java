package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One worker thread with a bounded queue and the value its queued actions work on (the
 * diagnostics log); a full queue rejects new work.
 */
public final class BackgroundWorker {
    public final ThreadPoolExecutor executor;
    public final DiagnosticsLog value;

    public BackgroundWorker(DiagnosticsLog value) {
        this.value = value;
        this.executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(64),
                runnable -> new Thread(runnable, "diagnostics-worker"));
        this.executor.allowCoreThreadTimeOut(true);
    }
}
