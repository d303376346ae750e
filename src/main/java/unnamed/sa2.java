package unnamed;

/** kotlin require() failure under its obfuscated name: throws IllegalArgumentException. */
public final class sa2 {
    private sa2() {
    }

    /** Always throws IllegalArgumentException with the message. */
    public static void f(String message) {
        throw new IllegalArgumentException(message);
    }
}
