package unnamed;

/** protobuf's DefaultInstanceBasedParser: the parser of a message type, made from its default instance. */
public final class DefaultInstanceParser implements MessageParser {
    public final GeneratedMessageLite defaultInstance;

    public DefaultInstanceParser(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
