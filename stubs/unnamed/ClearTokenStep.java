// Stand-in for the push SDK's last token-deletion step: completes with the previous step's outcome.
package unnamed;

public final class ClearTokenStep implements TaskContinuation {
    public ClearTokenStep(GmsRpc rpc, int kind) {
    }

    @Override
    public Object then(PendingTask task) throws Exception {
        return TaskAwaiter.await(task);
    }
}
