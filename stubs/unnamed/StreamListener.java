// Stand-in for the media transfer listener, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class StreamListener {
    public StreamListener(int kind, StreamConfig config) {
    }
}
