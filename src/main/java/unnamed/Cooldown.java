/*
 * Immutable record of a countdown window tied to the elapsedRealtime clock of one boot, with
 * optional wall-clock anchors. Equality, hashing and printing cover all five fields.
 */
package unnamed;

import java.util.Objects;

/**
 * A running time window: remainingMs left when it was stamped at elapsedMs (elapsedRealtime) on
 * boot, the wall time it was granted at, and, once trusted time is known, its wall-clock end.
 */
public final class Cooldown {
    /**
     * Milliseconds still left at the moment elapsedMs was read; this value means something only
     * together with elapsedMs and boot.
     */
    public final long remainingMs;
    public final long elapsedMs;
    public final long boot;
    /**
     * Null until a wall time is known; equals and hashCode go through Objects, so two nulls match
     * and a null hashes to 0.
     */
    public final Long grantedWallMs;
    public final Long expiresUtcMs;

    public Cooldown(long remainingMs, long elapsedMs, long boot, Long grantedWallMs, Long expiresUtcMs) {
        this.remainingMs = remainingMs;
        this.elapsedMs = elapsedMs;
        this.boot = boot;
        this.grantedWallMs = grantedWallMs;
        this.expiresUtcMs = expiresUtcMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Cooldown)) return false;
        Cooldown that = (Cooldown) o;
        return remainingMs == that.remainingMs && elapsedMs == that.elapsedMs && boot == that.boot
                && Objects.equals(grantedWallMs, that.grantedWallMs) && Objects.equals(expiresUtcMs, that.expiresUtcMs);
    }

    @Override
    public int hashCode() {
        // Fields are combined with the multiplier 31 in constructor order, matching the comparison
        // order in equals.
        int result = Long.hashCode(remainingMs);
        result = 31 * result + Long.hashCode(elapsedMs);
        result = 31 * result + Long.hashCode(boot);
        result = 31 * result + Objects.hashCode(grantedWallMs);
        result = 31 * result + Objects.hashCode(expiresUtcMs);
        return result;
    }

    @Override
    public String toString() {
        return "Cooldown(remainingMs=" + remainingMs + ", elapsedMs=" + elapsedMs + ", boot=" + boot
                + ", grantedWallMs=" + grantedWallMs + ", expiresUtcMs=" + expiresUtcMs + ')';
    }
}
