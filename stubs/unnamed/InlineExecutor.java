// Stand-in for the Play services / Firebase inline executor: runs each task on the calling thread, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    public InlineExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
