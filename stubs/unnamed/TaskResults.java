// Stand-in for Play services Tasks.call / Tasks.forResult, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskResults {
    private TaskResults() {
    }

    public static ResultTask forResult(Object result) {
        return new ResultTask(result, null);
    }

    public static ResultTask call(Callable<?> callable, Executor executor) {
        ResultTask[] task = new ResultTask[1];
        executor.execute(() -> {
            try {
                task[0] = new ResultTask(callable.call(), null);
            } catch (Exception e) {
                task[0] = new ResultTask(null, e);
            }
        });
        return task[0];
    }
}
