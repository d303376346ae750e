package unnamed;

/**
 * Protobuf's message Schema (package-private there): newInstance makes a new message, mergeFrom
 * merges the bytes from..to into it, makeImmutable makes it immutable.
 */
public interface ProtoSchema {
    ProtoLiteMessage newInstance();

    void mergeFrom(Object message, byte[] data, int from, int to, DecoderRegisters registers);

    void makeImmutable(Object message);
}
