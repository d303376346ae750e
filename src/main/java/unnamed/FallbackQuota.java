/*
 * Immutable value pairing a quota window with the number of fallback grants made in it and their
 * total milliseconds; equals and hashCode compare all three fields.
 */
package unnamed;

/**
 * Fallback periods granted inside one quota window: how many and how many milliseconds in total.
 */
public final class FallbackQuota {
    public final Cooldown window;
    public final int grants;
    public final long grantedMs;

    public FallbackQuota(Cooldown window, int grants, long grantedMs) {
        this.window = window;
        this.grants = grants;
        this.grantedMs = grantedMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FallbackQuota)) return false;
        FallbackQuota that = (FallbackQuota) o;
        // window is dereferenced directly, so a null window throws NullPointerException here.
        return window.equals(that.window) && grants == that.grants && grantedMs == that.grantedMs;
    }

    @Override
    public int hashCode() {
        // Combines with multiplier 31: window hash, then grants, then Long.hashCode of grantedMs
        // (its high and low halves XORed).
        int result = window.hashCode();
        result = 31 * result + grants;
        result = 31 * result + Long.hashCode(grantedMs);
        return result;
    }

    @Override
    public String toString() {
        return "FallbackQuota(window=" + window + ", grants=" + grants + ", grantedMs=" + grantedMs + ')';
    }
}
