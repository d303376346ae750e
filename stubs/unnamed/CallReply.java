// Stand-in for the Flutter embedding: the result of an incoming binary method call, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class CallReply {
    public CallReply(CompositeHandler owner, int kind, MessageReply reply) {
    }
}
