// Stands in for the Flutter embedding: a method channel (io.flutter.plugin.common.MethodChannel).
package unnamed;

public class MethodChannelHandle {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannelHandle(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Installs the handler for calls from the Dart side; null detaches it.
     */
    public void setHandler(MethodCallHandler handler) {
        this.messenger.setMethodCallHandler(this.name, handler);
    }

    public final void setMethodCallHandler(MethodCallHandler handler) {
        setHandler(handler);
    }

    /**
     * Calls method on the Dart side; callback (may be null) gets the answer.
     */
    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        this.messenger.invokeMethod(this.name, new MethodCall(method, arguments), callback);
    }
}
