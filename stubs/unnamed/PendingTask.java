// Stands in for Play Core's task (com.google.android.play.core.tasks.Task): completes once; each listener runs on its executor.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingTask {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
        whenDone(executor, () -> {
            if (getException() == null) {
                listener.onSuccess(getResult());
            }
        });
        return this;
    }

    public PendingTask addFailureListener(Executor executor, FailureListener listener) {
        whenDone(executor, () -> {
            Exception e = getException();
            if (e != null) {
                listener.onFailure(e);
            }
        });
        return this;
    }

    /**
     * Runs next on executor once this task is done; the returned task completes with next's
     * result, or with the outcome of the task next returns (continueWithTask). Added for
     * DispatchTask's push-token chain (M).
     */
    public PendingTask continueWithTask(Executor executor, TaskContinuation next) {
        return chain(executor, next, true);
    }

    /**
     * Like continueWithTask, but next's result is the returned task's result as it is.
     */
    public PendingTask continueWith(Executor executor, TaskContinuation next) {
        return chain(executor, next, false);
    }

    /**
     * Runs listener (on the completing thread) once this task is done.
     */
    public PendingTask addCompleteListener(Runnable listener) {
        whenDone(Runnable::run, listener);
        return this;
    }

    private PendingTask chain(Executor executor, TaskContinuation next, boolean follow) {
        PendingTask out = new PendingTask();
        whenDone(executor, () -> {
            try {
                Object value = next.then(this);
                if (follow && value instanceof PendingTask) {
                    PendingTask inner = (PendingTask) value;
                    inner.addCompleteListener(() -> out.finish(inner.getResult(), inner.getException()));
                } else {
                    out.finish(value, null);
                }
            } catch (Exception e) {
                out.finish(null, e);
            }
        });
        return out;
    }

    private void whenDone(Executor executor, Runnable action) {
        Runnable task = () -> executor.execute(action);
        synchronized (this) {
            if (!complete) {
                waiting.add(task);
                return;
            }
        }
        task.run();
    }

    final boolean finish(Object value, Exception error) {
        List<Runnable> ready;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : ready) {
            r.run();
        }
        return true;
    }
}
