// Stands in for the Flutter embedding: MethodCall under the name DiagnosticsTask uses (its method, arguments and argument are MethodCall's own).
package unnamed;

public class FlutterMethodCall extends MethodCall {
    public FlutterMethodCall(String method, Object arguments) {
        super(method, arguments);
    }
}
