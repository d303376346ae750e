// Stand-in for the Flutter embedding's BasicMessageChannel.MessageHandler (pigeon host APIs receive messages through it).
package unnamed;

public interface ChannelMessageHandler {
    void onMessage(Object message, BasicMessageChannel.Reply reply);
}
