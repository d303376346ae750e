package unnamed;

/**
 * kotlinx-coroutines' diagnostic exception that records the coroutine context an uncaught error
 * happened in; attached to that error as suppressed.
 */
public final class ContextDiagnostic extends RuntimeException {
    public ContextDiagnostic(CoroutineContext context) {
        super(String.valueOf(context));
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
