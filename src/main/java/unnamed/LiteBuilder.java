package unnamed;

/** protobuf's GeneratedMessageLite.Builder over a LiteMessage, made from the default instance it builds from. */
public class LiteBuilder {
    public LiteBuilder(LiteMessage defaultInstance) {
    }
}
