package unnamed;

import java.util.concurrent.CancellationException;

/**
 * kotlinx-coroutines' timeout cancellation under the name MiscUtils uses: owner is the coroutine
 * whose timeout fired.
 */
public final class TimeoutError extends CancellationException {
    public transient Object owner;
}
