package unnamed;

/** protobuf's GeneratedMessageLite.Builder under its shrunk name, made from the default instance it builds from. */
public class gk5 {
    public gk5(ProtoLiteMessage defaultInstance) {
    }
}
