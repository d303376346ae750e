// Stand-in for a Play services Task of the Firebase intent dispatch, complete when created, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.util.concurrent.Executor;

public final class ResultTask {
    public final Object result;

    public ResultTask(Object result, Exception error) {
        this.result = result;
    }

    /** continuation takes this task and returns the next task. */
    public ResultTask continueWithTask(Executor executor, BindFallback continuation) {
        ResultTask[] next = new ResultTask[1];
        executor.execute(() -> next[0] = continuation.then(this));
        return next[0] != null ? next[0] : this;
    }

    /** mapper turns this task into the next result. */
    public ResultTask continueWith(Executor executor, ResultMapper mapper) {
        ResultTask[] next = new ResultTask[1];
        executor.execute(() -> next[0] = mapper.then(this));
        return next[0] != null ? next[0] : this;
    }

    public ResultTask addOnComplete(WakeLockRelease listener) {
        listener.onComplete(this);
        return this;
    }
}
