// Stands in for the task completion source of Play Core / Play services (TaskCompletionSource): completes its task once.
package unnamed;

public class CompletionSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object value) {
        if (!task.finish(value, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception error) {
        if (!task.finish(null, error)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception error) {
        return task.finish(null, error);
    }
}
