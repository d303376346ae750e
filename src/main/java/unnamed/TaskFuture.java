/*
 * Runs a Callable as an interruptible job and forwards its outcome into a CombiningFuture. A value
 * completes that future, and a failure either fails or cancels it.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class TaskFuture extends InterruptibleJob {
    public final CombiningFuture resultFuture;
    public final CombiningFuture delegate;
    public final Executor executor;
    public final Callable task;

    public TaskFuture(CombiningFuture combiningFuture, Callable callable, Executor executor) {
        super();
        this.resultFuture = combiningFuture;
        // Both fields hold the same future that was passed in.
        this.delegate = combiningFuture;
        Objects.requireNonNull(executor);
        this.executor = executor;
        this.task = callable;
    }

    @Override
    public final Object compute() throws Exception {
        return this.task.call();
    }

    @Override
    public final String pendingTaskString() {
        return this.task.toString();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final void set(Object nextValue) {
        // Clears the future's pendingTask before completing it; setException does the same before
        // failing or cancelling it.
        this.delegate.pendingTask = null;
        this.resultFuture.complete(nextValue);
    }

    @Override
    public final void setException(Throwable throwable) {
        this.delegate.pendingTask = null;
        if (throwable instanceof ExecutionException) {
            // An ExecutionException is unwrapped, so the future fails with the task's own cause.
            this.delegate.fail(((ExecutionException) throwable).getCause());
        } else if (throwable instanceof CancellationException) {
            // Cancellation of the job cancels the future with false, so no interruption is
            // requested.
            this.delegate.cancel(false);
        } else {
            this.delegate.fail(throwable);
        }
    }
}
