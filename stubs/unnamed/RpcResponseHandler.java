// Stand-in for the push SDK's RPC response check (GmsRpc.extractResponse): passes the result on, a failed task throws.
package unnamed;

public final class RpcResponseHandler implements TaskContinuation {
    public final RpcClient rpc;

    public RpcResponseHandler(RpcClient rpc) {
        this.rpc = rpc;
    }

    @Override
    public Object then(PendingTask task) throws Exception {
        return TaskAwaiter.await(task);
    }
}
