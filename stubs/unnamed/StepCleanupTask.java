// Stand-in for the cleanup of a step executor after a failed batch, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class StepCleanupTask implements Runnable {
    public final int kind;
    public final StepExecutor stepExecutor;

    public StepCleanupTask(int kind, StepExecutor stepExecutor) {
        this.kind = kind;
        this.stepExecutor = stepExecutor;
    }

    @Override
    public void run() {
    }
}
