// Stand-in for the Flutter embedding: the handler behind an incoming method call, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface CallHandler {
    void handleCall(Object call, CallReply reply);
}
