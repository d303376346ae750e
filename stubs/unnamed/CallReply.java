// Stand-in for the Flutter embedding: the result of an incoming binary method call, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class CallReply {
    public final CompositeHandler owner;
    public final int kind;
    public final MessageReply reply;

    public CallReply(CompositeHandler owner, int kind, MessageReply reply) {
        this.owner = owner;
        this.kind = kind;
        this.reply = reply;
    }
}
