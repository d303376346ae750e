package unnamed;

/**
 * Protobuf's MessageSchema under its shrunk name: y parses a group (ended by endTag) into the
 * message and returns the offset after it.
 */
public abstract class fl5 implements ProtoSchema {
    public abstract int y(Object message, byte[] data, int from, int to, int endTag, rb registers);
}
