// Stand-in for Guava Futures.transformAsync / catchingAsync, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Executor;

public final class FutureOps {
    private FutureOps() {
    }

    @SuppressWarnings("unchecked")
    public static PendingFuture chain(PendingFuture input, AsyncFunction function, Executor executor) {
        return ImmediateFutures.wrap(Futures.transformAsync(input, function, executor));
    }

    @SuppressWarnings("unchecked")
    public static PendingFuture catching(PendingFuture input, Class exceptionType, AsyncFunction fallback,
            Executor executor) {
        return ImmediateFutures.wrap(Futures.catchingAsync(input, exceptionType, fallback, executor));
    }
}
