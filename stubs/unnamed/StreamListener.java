// Stand-in for the media transfer listener, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class StreamListener {
    public final int kind;
    public final StreamConfig config;

    public StreamListener(int kind, StreamConfig config) {
        this.kind = kind;
        this.config = config;
    }
}
