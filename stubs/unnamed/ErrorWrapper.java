// Stand-in for a Kotlin Result failure (the exception a ReplyWrapper carries).
package unnamed;

public final class ErrorWrapper {
    public ErrorWrapper(Throwable exception) {
    }
}
