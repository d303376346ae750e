package unnamed;

/**
 * kotlinx-coroutines' wrapper for an error thrown by a dispatcher; cause is the error itself.
 */
public final class WrappedException extends RuntimeException {
    public final Throwable cause;

    public WrappedException(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
