package unnamed;

/** Fails a service lookup: throws IllegalStateException around the cause. */
public final class ServiceLog {
    private ServiceLog() {
    }

    public static void fail(Throwable cause) {
        throw new IllegalStateException(cause);
    }
}
