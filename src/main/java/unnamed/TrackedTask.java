package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A worker task that runs with a session's telemetry installed as the thread's current one
 * (SessionTelemetry.CURRENT), so stages and probes it runs report into that session. Kind 19 is
 * the service's worker task. A cancelled session ends the task quietly.
 */
public final class TrackedTask implements Runnable {
    public final SessionTelemetry tracker;
    public final int kind;
    public final Invokable action;

    public TrackedTask(SessionTelemetry tracker, int kind, Invokable action) {
        this.tracker = tracker;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        if (this.kind != 19) {
            throw new IllegalStateException("unknown task kind " + this.kind);
        }
        ThreadLocal current = SessionTelemetry.CURRENT;
        Object previous = current.get();
        current.set(this.tracker);
        try {
            this.action.invoke();
        } catch (CancellationException e) {
            // the session was stopped or replaced while the task waited or ran
        } finally {
            current.set(previous);
        }
    }
}
