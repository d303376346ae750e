package unnamed;

/** A state kotlin code treats as impossible: throws IllegalStateException. */
public final class UnexpectedState {
    private UnexpectedState() {
    }

    public static void raise() {
        throw new IllegalStateException();
    }
}
