// Stand-in for WorkManager's coroutine worker whose suspending run ContinuationWrapper resumes; the work is a subclass's.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendingWorker {
    public abstract Object run(ResultHolder result, boolean retry, Continuation continuation);
}
