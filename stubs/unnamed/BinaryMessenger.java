// Stands in for the Flutter embedding: the binary messenger (io.flutter.plugin.common.BinaryMessenger) the channels talk through.
package unnamed;

public interface BinaryMessenger {
    /**
     * Installs the native handler of a method channel; null removes it.
     */
    void setMethodCallHandler(String channel, MethodCallHandler handler);

    /**
     * Native to Dart: a method call on a channel; callback may be null.
     */
    void invokeMethod(String channel, MethodCall call, MethodResult callback);

    /**
     * Native to Dart: a plain message on a message channel; callback may be null.
     */
    void send(String channel, Object message, BasicMessageChannel.Reply callback);
}
