/*
 * Creates threads from the JDK default factory and names them in one of two ways. The string
 * constructor gives every thread that same name and wraps each runnable in WrappedRunnable(2,
 * ...). The no-argument constructor names threads gads-1, gads-2 and so on from a shared counter.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GadsThreadFactory implements ThreadFactory {
    // 0: threads named by a fixed string, 1: numbered "gads-" threads
    public final int kind;
    public final ThreadFactory factory;
    /**
     * Holds the String name for kind 0 or the AtomicInteger counter for kind 1.
     */
    public final Serializable state;

    public GadsThreadFactory() {
        this.kind = 1;
        this.factory = Executors.defaultThreadFactory();
        this.state = new AtomicInteger(1);
    }

    public GadsThreadFactory(String str) {
        this.kind = 0;
        this.factory = Executors.defaultThreadFactory();
        this.state = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread newThread = this.factory.newThread(new WrappedRunnable(2, runnable));
                newThread.setName((String) this.state);
                return newThread;
            default:
                Thread newThread2 = this.factory.newThread(runnable);
                StringBuilder sb = new StringBuilder("gads-");
                AtomicInteger atomicInteger = (AtomicInteger) this.state;
                // getAndIncrement gives concurrent callers distinct numbers, and the counter
                // starts at 1, so the first thread is gads-1.
                int andIncrement = atomicInteger.getAndIncrement();
                int length = String.valueOf(andIncrement).length();
                // Digit count plus 5 covers the five-character prefix, so the builder is not
                // resized.
                sb.ensureCapacity(length + 5);
                sb.append(andIncrement);
                newThread2.setName(sb.toString());
                return newThread2;
        }
    }
}
