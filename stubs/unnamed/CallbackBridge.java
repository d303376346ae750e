// Stand-in for the webview plugin's native callback object created for Dart.
package unnamed;

public class CallbackBridge {
    public CallbackBridge(PigeonCallbackApi api) {
    }
}
