/*
 * Immutable view of one identity's access status, with flags derived from it. Values come in
 * through a constructor whose mask skips chosen arguments; the shorter constructor forwards with
 * timeUnverified forced false. isAccessible and hasAccess decide whether the state permits use,
 * and toMap flattens every field plus the derived flags canConnect, freeAvailable and
 * rewardedAvailable into a string-keyed map. equals and hashCode cover all sixteen fields.
 */
package unnamed;

import java.util.Map;

/**
 * Full access snapshot metadata.
 */
public final class Event {
    public final AccessState state;
    public final AccessType accessType;
    public final long grantedDurationMs;
    public final long creditMs;
    /**
     * Boxed so that null can mean there is no deadline; equals and hashCode treat null separately
     * from any number.
     */
    public final Long deadlineElapsedMs;
    public final long remainingMs;
    /**
     * Nullable like deadlineElapsedMs; bit 64 of the mask forces it to null.
     */
    public final Long expirationTimeMs;
    public final long revision;
    public final boolean expiring;
    public final long freeCooldownRemainingMs;
    public final long rewardedCooldownRemainingMs;
    public final long sequence;
    public final boolean fallbackAvailable;
    public final boolean timeUnverified;
    public final boolean fallbackEvidenceBlocked;
    /**
     * Boxed, so null is a third value besides true and false; toMap passes it through unchanged.
     */
    public final Boolean canExtend;

    /**
     * Full form. A set bit in mask keeps that field's default instead of the given value (bit 0
     * state ... bit 15 canExtend, in field order); defaults are NONE, null, 0, false.
     */
    public Event(
            AccessState state, AccessType accessType,
            long grantedDurationMs, long creditMs,
            Long deadlineElapsedMs, long remainingMs, Long expirationTimeMs,
            long revision, boolean expiring,
            long freeCooldownRemainingMs, long rewardedCooldownRemainingMs,
            long sequence, boolean fallbackAvailable, boolean timeUnverified,
            boolean fallbackEvidenceBlocked, Boolean canExtend, int mask
    ) {
        // Example: mask 33 (bits 1 and 32) keeps state NONE and remainingMs 0 while every other
        // field takes its argument.
        this.state = (mask & 1) != 0 ? AccessState.NONE : state;
        this.accessType = (mask & 2) != 0 ? null : accessType;
        this.grantedDurationMs = (mask & 4) != 0 ? 0L : grantedDurationMs;
        this.creditMs = (mask & 8) != 0 ? 0L : creditMs;
        this.deadlineElapsedMs = (mask & 16) != 0 ? null : deadlineElapsedMs;
        this.remainingMs = (mask & 32) != 0 ? 0L : remainingMs;
        this.expirationTimeMs = (mask & 64) != 0 ? null : expirationTimeMs;
        this.revision = (mask & 128) != 0 ? 0L : revision;
        // For boolean fields a set bit forces false, so a true argument survives only when its bit
        // is clear.
        this.expiring = (mask & 256) == 0 && expiring;
        this.freeCooldownRemainingMs = (mask & 512) != 0 ? 0L : freeCooldownRemainingMs;
        this.rewardedCooldownRemainingMs = (mask & 1024) != 0 ? 0L : rewardedCooldownRemainingMs;
        this.sequence = (mask & 2048) != 0 ? 0L : sequence;
        this.fallbackAvailable = (mask & 4096) == 0 && fallbackAvailable;
        this.timeUnverified = (mask & 8192) == 0 && timeUnverified;
        this.fallbackEvidenceBlocked = (mask & 16384) == 0 && fallbackEvidenceBlocked;
        this.canExtend = (mask & 32768) != 0 ? null : canExtend;
    }

    /**
     * Form without timeUnverified, which stays false (its bit 8192 is always set by these
     * callers).
     */
    public Event(
            AccessState state, AccessType accessType,
            long grantedDurationMs, long creditMs,
            Long deadlineElapsedMs, long remainingMs, Long expirationTimeMs,
            long revision, boolean expiring,
            long freeCooldownRemainingMs, long rewardedCooldownRemainingMs,
            long sequence, boolean fallbackAvailable,
            boolean fallbackEvidenceBlocked, Boolean canExtend, int mask
    ) {
        // Bit 8192 is ORed in on top of passing false, so timeUnverified ends up false whatever
        // mask the caller gives; all other bits act as in the full form.
        this(state, accessType, grantedDurationMs, creditMs, deadlineElapsedMs, remainingMs, expirationTimeMs,
                revision, expiring, freeCooldownRemainingMs, rewardedCooldownRemainingMs, sequence,
                fallbackAvailable, false, fallbackEvidenceBlocked, canExtend, mask | 8192);
    }

    public boolean isAccessible() {
        // Only READY and ACTIVE count; NONE and any other state give false.
        return state == AccessState.READY || state == AccessState.ACTIVE;
    }

    /**
     * Access usable for a session: READY or ACTIVE with verified time.
     */
    public boolean hasAccess() {
        // An unverified clock blocks access even in an accessible state, e.g. ACTIVE with
        // timeUnverified true gives false.
        return !timeUnverified && isAccessible();
    }

    /**
     * state must be non-null, because state.name() is called. A null accessType maps to null.
     * canConnect mirrors hasAccess. freeAvailable also requires being inaccessible, while
     * rewardedAvailable depends only on its own cooldown being zero.
     */
    public Map toMap() {
        // Example: state NONE with freeCooldownRemainingMs 0 gives freeAvailable true, while
        // ACTIVE with the same cooldown gives false; rewardedAvailable would be true in both cases
        // if its cooldown is 0.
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
                new NetworkPair("canConnect", hasAccess()),
                new NetworkPair("freeAvailable", !isAccessible() && freeCooldownRemainingMs == 0),
                new NetworkPair("freeCooldownRemainingMs", freeCooldownRemainingMs),
                new NetworkPair("rewardedAvailable", rewardedCooldownRemainingMs == 0),
                new NetworkPair("rewardedCooldownRemainingMs", rewardedCooldownRemainingMs),
                new NetworkPair("sequence", sequence),
                new NetworkPair("fallbackAvailable", fallbackAvailable),
                new NetworkPair("timeUnverified", timeUnverified),
                new NetworkPair("fallbackEvidenceBlocked", fallbackEvidenceBlocked),
                new NetworkPair("canExtend", canExtend)
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Event)) return false;
        Event that = (Event) o;
        // Enum fields compare by identity, the three boxed fields go through
        // StringUtils2.areEqual, and primitives compare by value.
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
                this.rewardedCooldownRemainingMs == that.rewardedCooldownRemainingMs &&
                this.sequence == that.sequence &&
                this.fallbackAvailable == that.fallbackAvailable &&
                this.timeUnverified == that.timeUnverified &&
                this.fallbackEvidenceBlocked == that.fallbackEvidenceBlocked &&
                StringUtils2.areEqual(this.canExtend, that.canExtend);
    }

    @Override
    public int hashCode() {
        // state is dereferenced directly, so a non-null state is required here as in toMap; each
        // nullable field contributes 0 when null, folded in with the usual multiply-by-31 step.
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
        result = 31 * result + Long.hashCode(sequence);
        result = 31 * result + Boolean.hashCode(fallbackAvailable);
        result = 31 * result + Boolean.hashCode(timeUnverified);
        result = 31 * result + Boolean.hashCode(fallbackEvidenceBlocked);
        result = 31 * result + (canExtend != null ? canExtend.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels differ from field names: accessType prints as type, grantedDurationMs as
        // grantedMs and deadlineElapsedMs as deadlineMs.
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
                ", sequence=" + sequence +
                ", fallbackAvailable=" + fallbackAvailable +
                ", timeUnverified=" + timeUnverified +
                ", fallbackEvidenceBlocked=" + fallbackEvidenceBlocked +
                ", canExtend=" + canExtend +
                ')';
    }
}
