// Stand-in for the Play services named-thread factory's task wrapper (GadsThreadFactory kind 0 wraps each task as kind 2): sets the default thread priority, then runs the task.
package unnamed;

import android.os.Process;

public final class WrappedRunnable implements Runnable {
    public final Runnable task;

    public WrappedRunnable(int kind, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        this.task.run();
    }
}
