// Stand-in for the push SDK's last token-deletion step: completes with the previous step's outcome.
package unnamed;

public final class ClearTokenStep implements TaskContinuation {
    public final GmsRpc rpc;
    public final int kind;

    public ClearTokenStep(GmsRpc rpc, int kind) {
        this.rpc = rpc;
        this.kind = kind;
    }

    @Override
    public Object then(PendingTask task) throws Exception {
        return TaskAwaiter.await(task);
    }
}
