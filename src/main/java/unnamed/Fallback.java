package unnamed;

/** kotlin require() failures and an unsupported-resource failure. */
public final class Fallback {
    private Fallback() {
    }

    /** Always throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** require(false): throws IllegalArgumentException("Failed requirement."). */
    public static void failRequired() {
        throw new IllegalArgumentException("Failed requirement.");
    }

    /** Throws UnsupportedOperationException (a resource of a kind that cannot be released). */
    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}
