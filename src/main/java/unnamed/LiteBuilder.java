package unnamed;

/** protobuf's GeneratedMessageLite.Builder over a LiteMessage: it keeps the default instance it builds from. */
public class LiteBuilder {
    public final LiteMessage defaultInstance;

    public LiteBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
