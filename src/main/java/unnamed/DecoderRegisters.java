package unnamed;

/**
 * The protobuf array decoders' registers (ArrayDecoders.Registers): the last int (int1), long
 * (long1) and object (object1) read, and the nesting depth (recursionDepth).
 */
public final class DecoderRegisters {
    public int int1;
    public long long1;
    public Object object1;
    public int recursionDepth;
}
