// Stands in for the Flutter embedding's two handler interfaces under the name WebViewMessageHandler implements: a message handler (handleMessage) and a method-call handler (handleRequest), installable on a MethodChannelHandle.
package unnamed;

public interface MessageHandler extends MethodCallHandler {
    void handleMessage(Object message, BasicMessageChannel.Reply reply);

    void handleRequest(ChannelMessage call, MethodResult result);

    @Override
    default void onMethodCall(MethodCall call, MethodResult result) {
        handleRequest(ChannelMessage.of(call), result);
    }
}
