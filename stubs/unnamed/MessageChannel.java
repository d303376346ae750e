// Stands in for the Flutter embedding: MethodChannel under the name the push holders use.
package unnamed;

public class MessageChannel extends MethodChannelHandle {
    public MessageChannel(BinaryMessenger messenger, String name) {
        super(messenger, name);
    }
}
