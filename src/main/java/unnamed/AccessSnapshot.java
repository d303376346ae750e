package unnamed;

import java.util.Objects;
import java.util.Set;

/**
 * The persisted access record of one identity (schema version 5 in the encrypted store). readyMs
 * is the unused time of a READY period; activeUntil is the elapsedRealtime end of an ACTIVE or
 * EXPIRED one on boot bootId. tokens holds every accepted operation token, so a replayed grant is
 * recognised.
 */
public final class AccessSnapshot {
    public final AccessIdentity owner;
    public final AccessState state;
    public final AccessType type;
    public final long grantedMs;
    public final long readyMs;
    public final Long activeUntil;
    public final long bootId;
    public final long revision;
    public final Set tokens;
    public final boolean warningSent;
    public final long warningMs;
    public final Cooldown freeCooldown;
    public final boolean freeCooldownInitialized;
    public final Cooldown rewardedCooldown;
    public final boolean rewardedCooldownInitialized;
    public final FallbackQuota fallbackQuota;
    public final TimeAnchor timeAnchor;
    public final RewardedAuthorization rewardedAuthorization;

    public AccessSnapshot(
            AccessIdentity owner, AccessState state, AccessType type,
            long grantedMs, long readyMs, Long activeUntil,
            long bootId, long revision, Set tokens,
            boolean warningSent, long warningMs,
            Cooldown freeCooldown, boolean freeCooldownInitialized,
            Cooldown rewardedCooldown, boolean rewardedCooldownInitialized,
            FallbackQuota fallbackQuota, TimeAnchor timeAnchor,
            RewardedAuthorization rewardedAuthorization
    ) {
        this.owner = owner;
        this.state = state;
        this.type = type;
        this.grantedMs = grantedMs;
        this.readyMs = readyMs;
        this.activeUntil = activeUntil;
        this.bootId = bootId;
        this.revision = revision;
        this.tokens = tokens;
        this.warningSent = warningSent;
        this.warningMs = warningMs;
        this.freeCooldown = freeCooldown;
        this.freeCooldownInitialized = freeCooldownInitialized;
        this.rewardedCooldown = rewardedCooldown;
        this.rewardedCooldownInitialized = rewardedCooldownInitialized;
        this.fallbackQuota = fallbackQuota;
        this.timeAnchor = timeAnchor;
        this.rewardedAuthorization = rewardedAuthorization;
    }

    /**
     * Copy with some fields replaced. Bit i of mask set keeps field i (field order of the
     * constructor: 1 state, 4 readyMs, 5 activeUntil, 6 bootId, 7 revision, 9 warningSent, 11 and 12
     * freeCooldown and its initialized flag, 13 and 14 rewardedCooldown and its flag, 15
     * fallbackQuota, 16 timeAnchor, 17 rewardedAuthorization); a clear bit takes the given value.
     * The long value goes to readyMs when bit 4 is clear and to bootId when bit 6 is clear. A
     * replaced cooldown is marked initialized. owner, type, grantedMs, tokens and warningMs are
     * always kept.
     */
    public static AccessSnapshot copyWith(
            AccessSnapshot s, AccessState state, Long activeUntil, long value, long revision,
            boolean warningSent, Cooldown freeCooldown, Cooldown rewardedCooldown,
            FallbackQuota fallbackQuota, TimeAnchor timeAnchor,
            RewardedAuthorization rewardedAuthorization, int mask
    ) {
        return new AccessSnapshot(
                s.owner,
                (mask & 2) != 0 ? s.state : state,
                s.type,
                s.grantedMs,
                (mask & 16) != 0 ? s.readyMs : value,
                (mask & 32) != 0 ? s.activeUntil : activeUntil,
                (mask & 64) != 0 ? s.bootId : value,
                (mask & 128) != 0 ? s.revision : revision,
                s.tokens,
                (mask & 512) != 0 ? s.warningSent : warningSent,
                s.warningMs,
                (mask & 2048) != 0 ? s.freeCooldown : freeCooldown,
                (mask & 4096) != 0 ? s.freeCooldownInitialized : true,
                (mask & 8192) != 0 ? s.rewardedCooldown : rewardedCooldown,
                (mask & 16384) != 0 ? s.rewardedCooldownInitialized : true,
                (mask & 32768) != 0 ? s.fallbackQuota : fallbackQuota,
                (mask & 65536) != 0 ? s.timeAnchor : timeAnchor,
                (mask & 131072) != 0 ? s.rewardedAuthorization : rewardedAuthorization
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccessSnapshot)) return false;
        AccessSnapshot that = (AccessSnapshot) o;
        return owner.equals(that.owner) && state == that.state && type == that.type
                && grantedMs == that.grantedMs && readyMs == that.readyMs
                && Objects.equals(activeUntil, that.activeUntil) && bootId == that.bootId
                && revision == that.revision && tokens.equals(that.tokens)
                && warningSent == that.warningSent && warningMs == that.warningMs
                && Objects.equals(freeCooldown, that.freeCooldown)
                && freeCooldownInitialized == that.freeCooldownInitialized
                && Objects.equals(rewardedCooldown, that.rewardedCooldown)
                && rewardedCooldownInitialized == that.rewardedCooldownInitialized
                && Objects.equals(fallbackQuota, that.fallbackQuota)
                && Objects.equals(timeAnchor, that.timeAnchor)
                && Objects.equals(rewardedAuthorization, that.rewardedAuthorization);
    }

    @Override
    public int hashCode() {
        return Objects.hash(owner, state, type, grantedMs, readyMs, activeUntil, bootId, revision, tokens,
                warningSent, warningMs, freeCooldown, freeCooldownInitialized, rewardedCooldown,
                rewardedCooldownInitialized, fallbackQuota, timeAnchor, rewardedAuthorization);
    }

    @Override
    public String toString() {
        return "AccessSnapshot(owner=" + owner + ", state=" + state + ", type=" + type
                + ", grantedMs=" + grantedMs + ", readyMs=" + readyMs + ", activeUntil=" + activeUntil
                + ", bootId=" + bootId + ", revision=" + revision + ", tokens=" + tokens
                + ", warningSent=" + warningSent + ", warningMs=" + warningMs
                + ", freeCooldown=" + freeCooldown + ", freeCooldownInitialized=" + freeCooldownInitialized
                + ", rewardedCooldown=" + rewardedCooldown
                + ", rewardedCooldownInitialized=" + rewardedCooldownInitialized
                + ", fallbackQuota=" + fallbackQuota + ", timeAnchor=" + timeAnchor
                + ", rewardedAuthorization=" + rewardedAuthorization + ')';
    }
}
