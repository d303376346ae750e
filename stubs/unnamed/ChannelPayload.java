// Stand-in for the Flutter embedding: the reply of an incoming binary message (BasicMessageChannel reply), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class ChannelPayload implements BasicMessageChannel.Reply {
    public final CompositeHandler owner;
    public final MessageReply reply;
    public final int kind;

    public ChannelPayload(CompositeHandler owner, MessageReply reply, int kind, boolean flag) {
        this.owner = owner;
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public void reply(Object value) {
        this.reply.reply(null);
    }
}
