// Stand-in for the Flutter embedding: the reply of an incoming binary message (BasicMessageChannel reply), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class ChannelPayload implements BasicMessageChannel.Reply {
    public final MessageReply reply;

    public ChannelPayload(CompositeHandler owner, MessageReply reply, int kind, boolean flag) {
        this.reply = reply;
    }

    @Override
    public void reply(Object value) {
        this.reply.reply(null);
    }
}
