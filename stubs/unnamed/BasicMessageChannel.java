// Stands in for the Flutter embedding: a plain message channel (io.flutter.plugin.common.BasicMessageChannel).
package unnamed;

public final class BasicMessageChannel {
    /**
     * The answer to a sent message (BasicMessageChannel.Reply).
     */
    public interface Reply {
        void reply(Object reply);
    }

    public final BinaryMessenger messenger;
    public final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, ChannelCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Native to Dart: sends message; callback (may be null) gets the Dart side's reply.
     */
    public void send(Object message, Reply callback) {
        this.messenger.send(this.name, message, callback);
    }
}
