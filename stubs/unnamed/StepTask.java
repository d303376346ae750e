// Stand-in for one step of a step chain: runs after the previous step and yields the future of the step itself, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class StepTask implements AsyncFunction<Object, Object> {
    public final PendingFuture step;

    public StepTask(int kind, StepExecutor stepExecutor, FutureCallback callback, PendingFuture step) {
        this.step = step;
    }

    @Override
    public ListenableFuture<Object> apply(Object previous) {
        return this.step;
    }
}
