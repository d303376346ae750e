// Stands in for the Flutter embedding: the method result (MethodChannel.Result).
package unnamed;

public interface MethodResult extends PendingVpnRequest {
}
