package unnamed;

/** kotlin RangesKt under its obfuscated name: q is `start until end`. */
public final class jz4 {
    private jz4() {
    }

    public static jl0 q(int start, int end) {
        return jl0.until(start, end);
    }
}
