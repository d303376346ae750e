package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Registry of running probe tasks, chosen by kind (14: VpnProbe.tasks). entries maps each running
 * FutureTask to its Cleanup handle and is locked on itself, so VpnProbe.cancelAll can stop every
 * probe at once.
 */
public final class TaskRegistry {
    public final LinkedHashMap entries = new LinkedHashMap();

    public TaskRegistry(int kind) {
    }

    /**
     * Runs work.invoke(handle) on its own thread and waits at most timeoutNanos for its result.
     * While waiting, guard is invoked every 50 ms, so a stopped session ends the wait with the
     * guard's exception. The work's own exception is rethrown as it is; when time runs out a
     * TimeoutException is thrown. On every exit the task is interrupted, its handle closes what
     * the work left open, and the entry is removed.
     */
    public final Object runWithTimeout(CheckAction guard, long timeoutNanos, final Callback work) {
        final Cleanup handle = new Cleanup();
        FutureTask task = new FutureTask(new Callable() {
            @Override
            public Object call() {
                return work.invoke(handle);
            }
        });
        synchronized (this.entries) {
            this.entries.put(task, handle);
        }
        try {
            Thread thread = new Thread(task, "vpn-probe");
            thread.setDaemon(true);
            thread.start();
            long deadline = System.nanoTime() + timeoutNanos;
            while (true) {
                guard.invoke();
                long remaining = deadline - System.nanoTime();
                if (remaining <= 0L) {
                    throw sneakyThrow(new TimeoutException("probe timed out"));
                }
                try {
                    return task.get(Math.min(remaining, 50000000L), TimeUnit.NANOSECONDS);
                } catch (TimeoutException e) {
                    // not finished yet: check the guard and the time left again
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw sneakyThrow(e);
                }
            }
        } finally {
            task.cancel(true);
            handle.run();
            synchronized (this.entries) {
                this.entries.remove(task);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
