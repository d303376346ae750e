// Stands in for the Flutter embedding: the method-call handler (MethodChannel.MethodCallHandler).
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
