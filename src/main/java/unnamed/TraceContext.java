package unnamed;

/**
 * Records the phases of one connect attempt on the thread running it. StepRunner calls enter with
 * the stage name when a stage starts and again when it has finished; the first call opens a
 * record, the second marks it successful with its duration. The trace (the last two records) goes
 * with the attempt's error.
 */
public final class TraceContext {
    public static final ThreadLocal CURRENT = new ThreadLocal();

    public final Phase phase;
    public PhaseRecord previous;
    public PhaseRecord current;
    public long startedAt;
    public TunnelState tunnel = TunnelState.NONE;

    public TraceContext(Phase phase) {
        this.phase = phase;
    }

    public final synchronized void enter(String stage) {
        Step step;
        try {
            step = Step.valueOf(stage);
        } catch (IllegalArgumentException e) {
            return;
        }
        long now = System.nanoTime();
        PhaseRecord record = this.current;
        if (record != null && record.step == step && "started".equals(record.outcome)) {
            // Second call for the same stage: it finished.
            TunnelState after = step == Step.TUN ? TunnelState.OPEN : this.tunnel;
            this.tunnel = after;
            this.current = new PhaseRecord(this.phase, step, "success", Math.max(0L, now - this.startedAt) / 1000000L,
                    null, record.stateBefore, after, null);
            return;
        }
        this.previous = record;
        this.startedAt = now;
        this.current = new PhaseRecord(this.phase, step, "started", 0L, null, this.tunnel, this.tunnel, null);
    }

    /**
     * Marks the open record as failed with the error's details.
     */
    public final synchronized void fail(VpnException error) {
        PhaseRecord record = this.current;
        if (record != null && "started".equals(record.outcome)) {
            this.current = new PhaseRecord(this.phase, record.step, "error",
                    Math.max(0L, System.nanoTime() - this.startedAt) / 1000000L, cause(error),
                    record.stateBefore, this.tunnel, error != null ? error.details() : null);
        }
    }

    private static FailureCause cause(VpnException error) {
        if (error == null) {
            return FailureCause.UNKNOWN;
        }
        if (error.source == ErrorSource.BRIDGE_EXCEPTION) {
            return FailureCause.BRIDGE_EXCEPTION;
        }
        if ("TUN_CLOSE_FAILED".equals(error.nativeCode)) {
            return FailureCause.TUN_CLOSE_FAILED;
        }
        if ("DNS_RESET_FAILED".equals(error.nativeCode)) {
            return FailureCause.DNS_RESET_FAILED;
        }
        if (error.source == ErrorSource.BRIDGE_RESULT) {
            return FailureCause.NATIVE_REJECTED;
        }
        return FailureCause.UNKNOWN;
    }

    public final synchronized PhaseTrace trace() {
        if (this.current == null && this.previous == null) {
            return null;
        }
        return new PhaseTrace(this.previous, this.current);
    }
}
