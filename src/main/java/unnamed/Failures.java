package unnamed;

/** kotlin `throw e` from Java: rethrows any Throwable as it is, checked or not. */
public final class Failures {
    private Failures() {
    }

    /** Throws failure itself; declared to return so callers can write `throw propagate(e)`. */
    public static RuntimeException propagate(Throwable failure) {
        throw Failures.<RuntimeException>sneaky(failure);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable failure) throws T {
        throw (T) failure;
    }
}
