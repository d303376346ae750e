package unnamed;

/** protobuf's GeneratedMessageLite under the name WireCodec uses: a message with its unknown fields. */
public abstract class LiteMessage {
    public UnknownFields unknownFields = UnknownFields.DEFAULT;
}
