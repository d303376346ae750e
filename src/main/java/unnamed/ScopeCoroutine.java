package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;

/**
 * kotlinx.coroutines ScopeCoroutine with the completion steps the undispatched start uses; the
 * work is done by kotlinx's JobSupport.
 */
public class ScopeCoroutine extends kotlinx.coroutines.internal.ScopeCoroutine {
    public ScopeCoroutine(CoroutineContext context, Continuation uCont) {
        super(context, uCont);
    }

    /** Completes the coroutine with state (used for a dispatch failure). */
    public final void setFinalState(Object state) {
        makeCompletingOnce$kotlinx_coroutines_core(state);
    }

    /**
     * Completes the coroutine with result; returns the final state, the waiting-for-children
     * symbol, and a failed state always as a FailedResult.
     */
    public final Object tryComplete(Object result) {
        Object state = makeCompletingOnce$kotlinx_coroutines_core(result);
        if (state instanceof CompletedExceptionally && !(state instanceof FailedResult)) {
            CompletedExceptionally failed = (CompletedExceptionally) state;
            return new FailedResult(failed.cause, failed.getHandled());
        }
        return state;
    }

    public final void onUndispatchedCompletion() {
        afterCompletionUndispatched();
    }
}
