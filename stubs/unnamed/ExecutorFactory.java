// Stand-in for the push SDK's executor factory (FcmExecutors).
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor();
    }
}
