// Stand-in for the catching function of a step chain: tells the callback and carries on, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class FailureForwarder implements AsyncFunction<Object, Object> {
    public final FutureCallback callback;

    public FailureForwarder(int kind, FutureCallback callback) {
        this.callback = callback;
    }

    @Override
    public ListenableFuture<Object> apply(Object error) {
        this.callback.onFailure((Throwable) error);
        return Futures.immediateFuture(null);
    }
}
