package unnamed;

/**
 * The protobuf array decoders' registers (ArrayDecoders.Registers): the last int (a), long (b)
 * and object (c) read, and the nesting depth (d).
 */
public final class rb {
    public int a;
    public long b;
    public Object c;
    public int d;
}
