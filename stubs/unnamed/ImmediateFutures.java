// Stand-in for Guava Futures.immediateFuture(null), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateFutures {
    public static final PendingFuture EMPTY = wrap(Futures.immediateFuture(null));

    private ImmediateFutures() {
    }

    /** A PendingFuture view of a Guava future. */
    public static PendingFuture wrap(ListenableFuture<?> future) {
        if (future instanceof PendingFuture) {
            return (PendingFuture) future;
        }
        return new Wrapped(future);
    }

    private static final class Wrapped extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object>
            implements PendingFuture {
        @SuppressWarnings("unchecked")
        Wrapped(ListenableFuture<?> delegate) {
            super((ListenableFuture<Object>) delegate);
        }
    }
}
