package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Time budget of an automatic connect (preflight plus candidates), installed on the worker thread
 * (CURRENT) while the connect runs. Times are NanoClock readings. deadline ends the whole connect;
 * candidateDeadline, while set, ends the current candidate. phase is the part of the connect
 * being timed; failure, once set, ends every later step with the same error.
 */
public final class ConnectBudget {
    public static final ThreadLocal CURRENT = new ThreadLocal();
    /** Whole budget of an automatic connect. */
    public static final long TOTAL_NANOS = 60000000000L;

    public final SessionGuard guard;
    public final long deadline;
    public volatile Long candidateDeadline;
    public volatile Throwable failure;
    public volatile boolean finished;
    public volatile String phase;

    public ConnectBudget(SessionGuard guard) {
        this.guard = guard;
        this.deadline = ((Number) NanoClock.INSTANCE.invoke()).longValue() + TOTAL_NANOS;
        this.phase = "preflight";
    }

    /**
     * The coded error of a spent budget.
     */
    public static VpnException timeout() {
        return new VpnException("CONNECT_TIMEOUT",
                "\u0418\u0441\u0442\u0435\u043a\u043b\u043e \u0432\u0440\u0435\u043c\u044f \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f \u043a VPN",
                null, null, null, ErrorKind.TIMEOUT, null, null, 220);
    }

    public final void enterPhase(String phase) {
        this.phase = phase;
        if (this.failure == null && this.guard.isCancelled()) {
            this.failure = new CancellationException("VPN session " + this.guard.session + " was cancelled");
        }
    }

    /**
     * True once the connect is over, its session was replaced or stopped, or the budget failed.
     */
    public final boolean isCancelled() {
        return this.finished || this.failure != null || this.guard.isCancelled();
    }

    /**
     * Nanoseconds left to the nearer of deadline and candidateDeadline. A spent or cancelled
     * budget throws its failure instead.
     */
    public final long remainingNanos() {
        Throwable spent = this.failure;
        if (spent == null && isCancelled()) {
            spent = new CancellationException("VPN session " + this.guard.session + " was cancelled");
            this.failure = spent;
        }
        if (spent != null) {
            throw sneakyThrow(spent);
        }
        long now = ((Number) NanoClock.INSTANCE.invoke()).longValue();
        long remaining = this.deadline - now;
        Long candidate = this.candidateDeadline;
        if (candidate != null) {
            remaining = Math.min(remaining, candidate.longValue() - now);
        }
        if (remaining <= 0L) {
            VpnException timeout = timeout();
            timeout.step = this.phase != null && DiagnosticAllowlist.steps.contains(this.phase) ? this.phase : null;
            if (candidate == null || this.deadline <= now) {
                this.failure = timeout;
            }
            throw sneakyThrow(timeout);
        }
        return remaining;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
