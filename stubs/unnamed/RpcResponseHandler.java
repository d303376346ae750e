// Stand-in for the push SDK's RPC response check (GmsRpc.extractResponse): passes the result on, a failed task throws.
package unnamed;

public final class RpcResponseHandler implements TaskContinuation {
    public RpcResponseHandler(RpcClient rpc) {
    }

    @Override
    public Object then(PendingTask task) throws Exception {
        return TaskAwaiter.await(task);
    }
}
