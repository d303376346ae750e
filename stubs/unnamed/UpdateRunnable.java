// Stands in for Play Core's request runnables: kind 1 completes the update on the client, kind 2 runs an
// inner runnable and fails the source with whatever it throws.
package unnamed;

public class UpdateRunnable implements Runnable {
    public final Object target;
    public final CompletionSource source;
    public final CompletionSource errorSource;
    public final Object argument;
    public final int kind;

    public UpdateRunnable(Object target, CompletionSource source, CompletionSource errorSource, Object argument, int kind) {
        this.target = target;
        this.source = source;
        this.errorSource = errorSource;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((PlayCoreClient) target).completeUpdate((String) argument, source);
                return;
            default:
                try {
                    ((Runnable) argument).run();
                } catch (Exception e) {
                    errorSource.trySetException(e);
                }
        }
    }
}
