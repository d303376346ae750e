package unnamed;

/**
 * Protobuf's MessageSchema (package-private there): parseMessage parses a group (ended by endTag)
 * into the message and returns the offset after it.
 */
public abstract class ProtoMessageSchema implements ProtoSchema {
    public abstract int parseMessage(Object message, byte[] data, int from, int to, int endTag, DecoderRegisters registers);
}
