// Stand-in for the push SDK's RPC helper (GmsRpc), which DispatchTask's token deletion called VpnConfig: no Play services here.
package unnamed;

public final class GmsRpc {
    public PlayServices helper;
    public TaskHostBase taskClient;
    public RpcClient rpc;

    /**
     * Whether the newer messaging client may be used; it needs Play services.
     */
    public boolean isEnabled() {
        return this.helper.version() > 0;
    }
}
