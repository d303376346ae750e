// Stand-in for the completion of an empty step batch, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class EmptyResultTask implements Runnable {
    public final BatchCallback callback;

    public EmptyResultTask(BatchCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onResult(null);
    }
}
