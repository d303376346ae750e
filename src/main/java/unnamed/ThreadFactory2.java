/*
 * Creates daemon threads with numbered names whose prefix depends on the kind.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Daemon thread factory; kind 2 names the threads of NetworkRepository's internet probes. */
public final class ThreadFactory2 implements ThreadFactory {
    public final int kind;
    public final AtomicInteger count = new AtomicInteger();

    public ThreadFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Kind 2 gives network-probe-1, network-probe-2; any other kind, say 5, gives worker-5-1,
        // worker-5-2.
        String prefix = this.kind == 2 ? "network-probe-" : "worker-" + this.kind + "-";
        // incrementAndGet numbers from 1 and keeps names distinct under concurrent calls.
        Thread thread = new Thread(runnable, prefix + this.count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
