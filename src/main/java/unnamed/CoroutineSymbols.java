package unnamed;

import kotlinx.coroutines.JobSupportKt;

/** kotlinx.coroutines JobSupport symbols: the waiting-for-children state and state unboxing. */
public final class CoroutineSymbols {
    public static final Object WAITING_CHILDREN = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    private CoroutineSymbols() {
    }

    /** The value of a completed state (kotlinx unboxState). */
    public static Object unbox(Object state) {
        return JobSupportKt.unboxState(state);
    }
}
