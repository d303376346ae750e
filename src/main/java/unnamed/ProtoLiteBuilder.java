package unnamed;

/** protobuf's GeneratedMessageLite.Builder over a ProtoLiteMessage, made from the default instance it builds from. */
public class ProtoLiteBuilder {
    public ProtoLiteBuilder(ProtoLiteMessage defaultInstance) {
    }
}
