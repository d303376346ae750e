package unnamed;

/**
 * Protobuf's message Schema under its shrunk name: h makes a new message, i merges the bytes
 * from..to into it, e makes it immutable.
 */
public interface rl5 {
    ProtoLiteMessage h();

    void i(Object message, byte[] data, int from, int to, rb registers);

    void e(Object message);
}
