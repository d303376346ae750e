// Stands in for the Flutter embedding: MethodChannel under the name VpnChannelHandler uses.
package unnamed;

public class MethodChannel extends MethodChannelHandle {
    public MethodChannel(BinaryMessenger messenger, String name) {
        super(messenger, name);
    }
}
