package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Guava's rejection-propagating executor (MoreExecutors.rejectionPropagatingExecutor is
 * package-private): a task the delegate rejects fails the future instead of throwing to the caller.
 */
public final class RejectionPropagatingExecutor implements Executor {
    public final Executor delegate;
    public final FailableFuture future;

    public RejectionPropagatingExecutor(Executor delegate, FailableFuture future) {
        this.delegate = delegate;
        this.future = future;
    }

    @Override
    public void execute(Runnable command) {
        try {
            delegate.execute(command);
        } catch (RejectedExecutionException e) {
            future.fail(e);
        }
    }
}
