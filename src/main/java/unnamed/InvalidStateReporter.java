package unnamed;

/**
 * Reached only when a when-expression over an enum matched no branch; never returns.
 */
public final class InvalidStateReporter {

    private InvalidStateReporter() {
    }

    public static RuntimeException report() {
        throw new IllegalStateException("No branch matched");
    }
}
