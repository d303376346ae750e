package unnamed;

/**
 * Receiver of TaskDispatcher kind 1: a bound reference that reports a failure.
 */
public interface ErrorSink {
    void report(Throwable error);
}
