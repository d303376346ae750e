// Stand-in for the ads SDK's shared background executor (Dispatchers.background) used by TraceRecorder.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Dispatchers {
    public static final Executor background = newBackground();

    private Dispatchers() {
    }

    private static ExecutorService newBackground() {
        return Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "ads-background");
            thread.setDaemon(true);
            return thread;
        });
    }
}
