// Stand-in for the ads SDK's adapter callback tracker: counts successful adapter loads.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CallbackTracker {
    public static final AtomicInteger successes = new AtomicInteger();

    private CallbackTracker() {
    }

    public static void markSuccess() {
        successes.incrementAndGet();
    }
}
