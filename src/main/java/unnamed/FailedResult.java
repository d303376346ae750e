package unnamed;

import kotlinx.coroutines.CompletedExceptionally;

/** kotlinx.coroutines CompletedExceptionally (a coroutine's failed final state); error is its cause. */
public class FailedResult extends CompletedExceptionally {
    public final Throwable error;

    public FailedResult(Throwable error, boolean handled) {
        super(error, handled);
        this.error = error;
    }
}
