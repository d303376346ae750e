package unnamed;

/** kotlin check() failure under its obfuscated name: throws IllegalStateException. */
public final class te2 {
    private te2() {
    }

    /** Always throws IllegalStateException with the message. */
    public static void d(String message) {
        throw new IllegalStateException(message);
    }
}
