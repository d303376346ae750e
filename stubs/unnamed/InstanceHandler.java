// Stand-in for the webview plugin's pigeon_newInstance reply callback.
package unnamed;

public interface InstanceHandler {
    void handleInstanceCall(Object reply);
}
