package unnamed;

import java.util.Map;

/**
 * Full access snapshot metadata.
 */
public final class AccessSnapshot {
    public final AccessState state;
    public final AccessType accessType;
    public final long grantedDurationMs;
    public final long creditMs;
    public final Long deadlineElapsedMs;
    public final long remainingMs;
    public final Long expirationTimeMs;
    public final long revision;
    public final boolean expiring;
    public final long freeCooldownRemainingMs;
    public final long rewardedCooldownRemainingMs;

    public AccessSnapshot(
            AccessState state, AccessType accessType,
            long grantedDurationMs, long creditMs,
            Long deadlineElapsedMs, long remainingMs, Long expirationTimeMs,
            long revision, boolean expiring,
            long freeCooldownRemainingMs, long rewardedCooldownRemainingMs
    ) {
        this.state = state;
        this.accessType = accessType;
        this.grantedDurationMs = grantedDurationMs;
        this.creditMs = creditMs;
        this.deadlineElapsedMs = deadlineElapsedMs;
        this.remainingMs = remainingMs;
        this.expirationTimeMs = expirationTimeMs;
        this.revision = revision;
        this.expiring = expiring;
        this.freeCooldownRemainingMs = freeCooldownRemainingMs;
        this.rewardedCooldownRemainingMs = rewardedCooldownRemainingMs;
    }

    /**
     * True only for READY and ACTIVE.
     */
    public boolean isAccessible() {
        return state == AccessState.READY || state == AccessState.ACTIVE;
    }

    /**
     * state must be non-null, because state.name() is called. A null accessType maps to null.
     * canConnect mirrors isAccessible. freeAvailable also requires being inaccessible, while
     * rewardedAvailable depends only on its own cooldown being zero.
     */
    public Map toMap() {
        return MapUtils.mapOf(
                new NetworkPair("state", state.name()),
                new NetworkPair("accessType", accessType != null ? accessType.name() : null),
                new NetworkPair("grantedDurationMs", grantedDurationMs),
                new NetworkPair("creditMs", creditMs),
                new NetworkPair("deadlineElapsedMs", deadlineElapsedMs),
                new NetworkPair("remainingMs", remainingMs),
                new NetworkPair("expirationTimeMs", expirationTimeMs),
                new NetworkPair("revision", revision),
                new NetworkPair("expiring", expiring),
                new NetworkPair("canConnect", isAccessible()),
                new NetworkPair("freeAvailable", !isAccessible() && freeCooldownRemainingMs == 0),
                new NetworkPair("freeCooldownRemainingMs", freeCooldownRemainingMs),
                new NetworkPair("rewardedAvailable", rewardedCooldownRemainingMs == 0),
                new NetworkPair("rewardedCooldownRemainingMs", rewardedCooldownRemainingMs)
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccessSnapshot)) return false;
        AccessSnapshot that = (AccessSnapshot) o;
        // Compares every field. The two nullable Long fields go through areEqual, so two nulls
        // count as equal.
        return state == that.state &&
                this.accessType == that.accessType &&
                this.grantedDurationMs == that.grantedDurationMs &&
                this.creditMs == that.creditMs &&
                StringUtils2.areEqual(this.deadlineElapsedMs, that.deadlineElapsedMs) &&
                this.remainingMs == that.remainingMs &&
                StringUtils2.areEqual(this.expirationTimeMs, that.expirationTimeMs) &&
                this.revision == that.revision &&
                this.expiring == that.expiring &&
                this.freeCooldownRemainingMs == that.freeCooldownRemainingMs &&
                this.rewardedCooldownRemainingMs == that.rewardedCooldownRemainingMs;
    }

    @Override
    public int hashCode() {
        // Consistent with equals over the same fields. Null Long fields and a null accessType hash
        // as 0, but state must be non-null.
        int result = state.hashCode();
        result = 31 * result + (accessType != null ? accessType.hashCode() : 0);
        result = 31 * result + Long.hashCode(grantedDurationMs);
        result = 31 * result + Long.hashCode(creditMs);
        result = 31 * result + (deadlineElapsedMs != null ? deadlineElapsedMs.hashCode() : 0);
        result = 31 * result + Long.hashCode(remainingMs);
        result = 31 * result + (expirationTimeMs != null ? expirationTimeMs.hashCode() : 0);
        result = 31 * result + Long.hashCode(revision);
        result = 31 * result + Boolean.hashCode(expiring);
        result = 31 * result + Long.hashCode(freeCooldownRemainingMs);
        result = 31 * result + Long.hashCode(rewardedCooldownRemainingMs);
        return result;
    }

    @Override
    public String toString() {
        return "AccessSnapshot(" +
                "state=" + state +
                ", type=" + accessType +
                ", grantedMs=" + grantedDurationMs +
                ", creditMs=" + creditMs +
                ", deadlineMs=" + deadlineElapsedMs +
                ", remainingMs=" + remainingMs +
                ", expirationTimeMs=" + expirationTimeMs +
                ", revision=" + revision +
                ", expiring=" + expiring +
                ", freeCooldownRemainingMs=" + freeCooldownRemainingMs +
                ", rewardedCooldownRemainingMs=" + rewardedCooldownRemainingMs +
                ')';
    }
}
