// Stands in for Play Core's TaskExecutors: the main-thread executor (DEFAULT and main are the same one).
package unnamed;

public final class CallbackExecutors {
    public static final CallbackExecutor DEFAULT = new CallbackExecutor();
    public static final CallbackExecutor main = DEFAULT;

    private CallbackExecutors() {
    }
}
