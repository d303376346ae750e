// Stands in for the Flutter embedding: the method result (MethodChannel.Result); the base of MethodResult and ResultCallback.
package unnamed;

public interface PendingVpnRequest {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
