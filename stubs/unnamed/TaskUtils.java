// Stand-in for Play services' Tasks helpers: await blocks for a finished task's result.
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.ExecutionException;

public final class TaskUtils {
    private TaskUtils() {
    }

    public static Object await(Task task) throws ExecutionException, InterruptedException {
        if (task.h()) {
            return task.f();
        }
        throw new ExecutionException(task.e());
    }

    /**
     * (C1) Play Core's Tasks.forException: a task already failed with error.
     */
    public static PendingTask forError(Exception error) {
        CompletionSource source = new CompletionSource();
        source.setException(error);
        return source.task;
    }
}
