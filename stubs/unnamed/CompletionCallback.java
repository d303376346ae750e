// Stand-in for the completion of a step batch: its result goes to the callback, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class CompletionCallback {
    public final FutureCallback callback;

    public CompletionCallback(StepExecutor stepExecutor, FutureCallback callback) {
        this.callback = callback;
    }

    public void complete(Object result) {
        this.callback.onResult(result);
    }
}
