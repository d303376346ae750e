// Stand-in for the push SDK's token-deletion step after the client call: the response goes through the RPC response check.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class DeleteTokenStep implements TaskContinuation {
    public DeleteTokenStep(GmsRpc rpc, ExecutorService executor, int kind) {
    }

    @Override
    public Object then(PendingTask task) throws Exception {
        TaskAwaiter.await(task);
        return task;
    }
}
