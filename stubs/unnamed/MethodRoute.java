// Stand-in for the Flutter embedding: a MethodChannel with an explicit codec (engine system channels), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class MethodRoute extends MethodChannelHandle {
    public final Object codec;

    public MethodRoute(BinaryMessenger messenger, String name, Object codec) {
        super(messenger, name);
        this.codec = codec;
    }
}
