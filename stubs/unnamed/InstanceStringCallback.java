// Stand-in for the webview plugin's pigeon callback of a host API call with a string value.
package unnamed;

public class InstanceStringCallback {
    public InstanceStringCallback(String value, InstanceStringHostApi api) {
    }
}
