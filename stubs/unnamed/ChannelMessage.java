// Stands in for the Flutter embedding: MethodCall under the name ChannelDispatcher and WebViewMessageHandler use; the messenger delivers every call as one.
package unnamed;

public class ChannelMessage extends FlutterMethodCall {
    public final String name;
    public final Object payload;

    public ChannelMessage(String method, Object arguments) {
        super(method, arguments);
        this.name = method;
        this.payload = arguments;
    }

    public static ChannelMessage of(MethodCall call) {
        return call instanceof ChannelMessage ? (ChannelMessage) call : new ChannelMessage(call.method, call.arguments);
    }
}
