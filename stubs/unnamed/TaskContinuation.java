// Stand-in for the task continuation of the Play services task API (Continuation): the next step after a task completes.
package unnamed;

public interface TaskContinuation {
    Object then(PendingTask task) throws Exception;
}
