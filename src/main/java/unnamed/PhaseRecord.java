package unnamed;

import java.util.Map;

/**
 * One recorded phase of a connect or stop: which step ran, its outcome ("started", "success",
 * "error"), how long it took in ms, why it failed (null unless it failed), the tunnel state before and after, and the
 * error details.
 */
public final class PhaseRecord {
    public final Phase phase;
    public final Step step;
    public final String outcome;
    public final long duration;
    public final FailureCause reason;
    public final TunnelState stateBefore;
    public final TunnelState stateAfter;
    public final Map extras;

    public PhaseRecord(Phase phase, Step step, String outcome, long duration, FailureCause reason,
            TunnelState stateBefore, TunnelState stateAfter, Map extras) {
        this.phase = phase;
        this.step = step;
        this.outcome = outcome;
        this.duration = duration;
        this.reason = reason;
        this.stateBefore = stateBefore;
        this.stateAfter = stateAfter;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "PhaseRecord(phase=" + phase + ", step=" + step + ", outcome=" + outcome + ", duration=" + duration
                + ", reason=" + reason + ", stateBefore=" + stateBefore + ", stateAfter=" + stateAfter + ")";
    }
}
