package unnamed;

/** kotlinx.coroutines DispatchException: a dispatcher failed; originalCause is what it threw. */
public final class DispatchFailure extends Exception {
    public final Throwable originalCause;

    public DispatchFailure(Throwable originalCause) {
        super(originalCause);
        this.originalCause = originalCause;
    }
}
