// Stands in for the Firebase component WireCodec.create builds around the background executor.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    public ExecutorProvider(Executor executor) {
    }
}
