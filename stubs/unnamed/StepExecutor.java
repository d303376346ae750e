// Stand-in for the executor that runs a step batch, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.util.concurrent.Executor;

public final class StepExecutor {
    public Executor executor;
}
