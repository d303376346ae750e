// Stand-in for the shared background executor, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final Executor shared = Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }
}
