// Stand-in for the listener of a finished step chain: hands its outcome to the completion, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.util.concurrent.ExecutionException;

public final class CallbackDispatch implements Runnable {
    public final PendingFuture future;
    public final CompletionCallback completion;

    public CallbackDispatch(PendingFuture future, int kind, CompletionCallback completion) {
        this.future = future;
        this.completion = completion;
    }

    @Override
    public void run() {
        try {
            this.completion.complete(this.future.get());
        } catch (ExecutionException e) {
            this.completion.callback.onFailure(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            this.completion.callback.onFailure(e);
        }
    }
}
