package unnamed;

/** protobuf's DefaultInstanceBasedParser: the parser of a message type, made from its default instance. */
public final class DefaultInstanceParser implements MessageParser {
    public DefaultInstanceParser(GeneratedMessageLite defaultInstance) {
    }
}
