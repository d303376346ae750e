// Stand-in for the webview plugin's pigeon callback of a host API call.
package unnamed;

public class InstanceCallback {
    public InstanceCallback(InstanceHostApi api) {
    }
}
