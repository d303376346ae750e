// Stand-in for the completion of an empty step batch, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class EmptyResultTask implements Runnable {
    public final FutureCallback callback;

    public EmptyResultTask(FutureCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onResult(null);
    }
}
