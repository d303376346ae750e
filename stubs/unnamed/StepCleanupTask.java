// Stand-in for the cleanup of a step executor after a failed batch, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class StepCleanupTask implements Runnable {
    public StepCleanupTask(int kind, StepExecutor stepExecutor) {
    }

    @Override
    public void run() {
    }
}
