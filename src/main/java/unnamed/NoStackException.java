/*
 * Throwable that skips capturing a stack trace, which makes it cheaper to create when only its
 * message is needed.
 */
package unnamed;

public final class NoStackException extends Throwable {
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public NoStackException(String message) {
        super(message);
    }
}
