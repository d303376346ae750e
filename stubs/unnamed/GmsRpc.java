// Stand-in for the push SDK's RPC helper (GmsRpc), which DispatchTask's token deletion called VpnConfig: no Play services here.
package unnamed;

public final class GmsRpc {
    public final PlayServices helper;
    public final TaskHostBase taskClient;
    public final RpcClient rpc;

    public GmsRpc(PlayServices helper, TaskHostBase taskClient, RpcClient rpc) {
        this.helper = helper;
        this.taskClient = taskClient;
        this.rpc = rpc;
    }

    /**
     * Whether the newer messaging client may be used; it needs Play services.
     */
    public boolean isEnabled() {
        return this.helper.version() > 0;
    }
}
