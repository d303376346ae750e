package unnamed;

/**
 * Result of one TCP probe (ProbeTask): latency holds the probe's start on the nano clock, error the
 * failure (null when the server accepted the connection), elapsedMs the probe's duration.
 */
public final class ProbeOutcome {
    public final Long latency;
    public final VpnException error;
    public final Long elapsedMs;

    public ProbeOutcome(Long startNanos, VpnException error, Long elapsedMs) {
        this.latency = startNanos;
        this.error = error;
        this.elapsedMs = elapsedMs;
    }

    /** The probe's duration in milliseconds (the "tcp" timing entry). */
    public final Long startedAt() {
        return this.elapsedMs;
    }
}
