/*
 * Thread with two behaviours fixed by the constructor used. The name-only constructor gives mode
 * 0, a loop that takes entries from the shared TaskQueue and runs them; the group constructor
 * gives mode 1, which drops to the lowest priority and waits until interrupted.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class WorkerThread extends Thread {
    public final int mode;

    public WorkerThread(String name) {
        super(name);
        this.mode = 0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                while (true) {
                    try {
                        // queueLock guards both awaitNext and TaskQueue.current, so the check and
                        // the clearing happen as one step.
                        ReentrantLock reentrantLock = TaskQueue.queueLock;
                        reentrantLock.lock();
                        TaskQueue taskQueue;
                        try {
                            taskQueue = MapUtilsKt.awaitNext();
                            // Receiving the entry held in TaskQueue.current ends the thread, and
                            // the field is cleared while the lock is still held.
                            if (taskQueue == TaskQueue.current) {
                                TaskQueue.current = null;
                                return;
                            }
                        } finally {
                            reentrantLock.unlock();
                        }
                        // Run the dequeued entry outside the lock.
                        if (taskQueue != null) {
                            taskQueue.execute();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            default:
                // 19 is the least favourable priority that android.os.Process accepts.
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            // Nothing breaks this loop except an interrupt, which leaves the
                            // monitor and ends run.
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
        }
    }

    public WorkerThread(ThreadGroup theGroup, String name) {
        super(theGroup, name);
        this.mode = 1;
    }
}
