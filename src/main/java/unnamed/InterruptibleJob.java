package unnamed;

/** Guava's InterruptibleTask (package-private there): run computes once and hands the result or the failure on. */
public abstract class InterruptibleJob implements Runnable {
    @Override
    public final void run() {
        if (isDone()) {
            return;
        }
        Object result;
        try {
            result = compute();
        } catch (Throwable thrown) {
            setException(thrown);
            return;
        }
        set(result);
    }

    public abstract Object compute() throws Exception;

    public abstract String pendingTaskString();

    public abstract boolean isDone();

    public abstract void set(Object result);

    public abstract void setException(Throwable throwable);
}
