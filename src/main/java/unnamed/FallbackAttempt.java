package unnamed;

import java.util.Map;

/**
 * One fallback evidence attempt of an identity, opened by AccessManager.begin: its token, the
 * network epoch and boot it was opened on, its elapsedRealtime expiry, the ad outcome reported by
 * finish (null until then) and the route parameters kept for telemetry.
 */
public final class FallbackAttempt {
    public final String token;
    public final long epoch;
    public final long bootId;
    public final long expiresAt;
    public final FallbackOutcome outcome;
    public final Map params;

    public FallbackAttempt(String token, long epoch, long bootId, long expiresAt, FallbackOutcome outcome, Map params) {
        this.token = token;
        this.epoch = epoch;
        this.bootId = bootId;
        this.expiresAt = expiresAt;
        this.outcome = outcome;
        this.params = params;
    }

    /**
     * Copy with outcome and params replaced where their bit is clear (bit 4 outcome, bit 5
     * params); token, epoch, bootId and expiresAt are kept.
     */
    public static FallbackAttempt copyWith(FallbackAttempt a, FallbackOutcome outcome, Map params, int mask) {
        return new FallbackAttempt(a.token, a.epoch, a.bootId, a.expiresAt,
                (mask & 16) != 0 ? a.outcome : outcome,
                (mask & 32) != 0 ? a.params : params);
    }

    @Override
    public String toString() {
        return "FallbackAttempt(token=" + token + ", epoch=" + epoch + ", bootId=" + bootId + ", expiresAt="
                + expiresAt + ", outcome=" + outcome + ", params=" + params + ')';
    }
}
