package unnamed;

/** kotlin require() failure: throws IllegalArgumentException. */
public final class Requirement {
    private Requirement() {
    }

    /** Always throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
