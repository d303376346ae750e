// Stands in for the Flutter embedding: MethodCallHandler under the name and signature ChannelDispatcher implements.
package unnamed;

public interface ChannelMethodHandler extends MethodCallHandler {
    void onMethodCall(ChannelMessage call, ResultCallback result);

    @Override
    default void onMethodCall(MethodCall call, MethodResult result) {
        onMethodCall(ChannelMessage.of(call), ResultCallback.of(result));
    }
}
