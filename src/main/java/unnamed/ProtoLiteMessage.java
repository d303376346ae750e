package unnamed;

/** protobuf's GeneratedMessageLite as the array decoders fill it: the base of a generated lite message. */
public abstract class ProtoLiteMessage {
}
