// Stand-in for a Kotlin Result failure (the exception a ReplyWrapper carries).
package unnamed;

public final class ErrorWrapper {
    public final Throwable exception;

    public ErrorWrapper(Throwable exception) {
        this.exception = exception;
    }
}
