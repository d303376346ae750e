// Stand-in for the webview plugin's pigeon host-side instance handler.
package unnamed;

public interface InstanceHost {
    void handle(long identifier, Object callback);
}
