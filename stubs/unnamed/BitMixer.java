// Stand-in for an obfuscator's constant mixer: combines four ints into one (bitwise, deterministic).
package unnamed;

public final class BitMixer {
    private BitMixer() {
    }

    public static int combine(int a, int b, int c, int d) {
        return (a ^ b) + (c & d) - (c | d);
    }
}
