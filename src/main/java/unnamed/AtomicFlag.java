/*
 * Wraps an AtomicBoolean that starts false by default or at a given value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
    public final AtomicBoolean flag;

    public AtomicFlag() {
        flag = new AtomicBoolean(false);
    }

    /**
     * Starts the flag at the given value.
     */
    public AtomicFlag(boolean i) {
        AtomicBoolean atomicBoolean;
        atomicBoolean = new AtomicBoolean();
        atomicBoolean.set(i);
        this.flag = atomicBoolean;
    }
}
