// Stand-in for the Play services task API's blocking wait (Tasks.await): waits for the task, then returns its result or throws its failure.
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class TaskAwaiter {
    private TaskAwaiter() {
    }

    public static Object await(PendingTask task) throws ExecutionException, InterruptedException {
        if (!task.isComplete()) {
            CountDownLatch done = new CountDownLatch(1);
            task.addCompleteListener(done::countDown);
            done.await();
        }
        Exception failure = task.getException();
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return task.getResult();
    }
}
