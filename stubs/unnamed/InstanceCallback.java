// Stand-in for the webview plugin's pigeon callback of a host API call.
package unnamed;

public class InstanceCallback {
    public final InstanceHostApi api;

    public InstanceCallback(InstanceHostApi api) {
        this.api = api;
    }
}
