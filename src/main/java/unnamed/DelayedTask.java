/*
 * Runnable that calls perform() on its DelayTarget. Both variant values take the same path, so
 * variant does not change the outcome.
 */
package unnamed;

public final class DelayedTask implements Runnable {
    public final int variant;
    public final DelayTarget target;

    public DelayedTask(DelayTarget delayTarget, int i) {
        this.variant = i;
        this.target = delayTarget;
    }

    @Override
    public final void run() {
        int i = this.variant;
        DelayTarget delayTarget = this.target;
        switch (i) {
            case 0:
                delayTarget.perform();
                return;
            default:
                delayTarget.perform();
                return;
        }
    }
}
