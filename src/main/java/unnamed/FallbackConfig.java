package unnamed;

/**
 * Effective access limits in milliseconds: free, rewarded and fallback period lengths, the
 * rewarded cooldown, whether a grant may extend an ACTIVE period, the fallback switch, extensions
 * and daily cap, the warning lead time and the free-period cooldown. new FallbackConfig(0, 0, 0,
 * 1023) gives the builtin values, which apply until remote rules (AccessPolicy.applyTo) replace
 * them.
 */
public final class FallbackConfig {
    /** Builtin values, inside the ranges CommonUtils.parseAccessRules accepts for remote rules. */
    public static final long DEFAULT_FREE_MS = 30L * 60000L;
    public static final long DEFAULT_REWARDED_MS = 60L * 60000L;
    public static final long DEFAULT_REWARDED_COOLDOWN_MS = 30L * 60000L;
    public static final boolean DEFAULT_ALLOW_WHILE_ACTIVE = true;
    public static final boolean DEFAULT_FALLBACK_ENABLED = true;
    public static final long DEFAULT_FALLBACK_MS = 15L * 60000L;
    public static final int DEFAULT_FALLBACK_EXTENSIONS = 1;
    public static final long DEFAULT_FALLBACK_DAILY_CAP_MS = 30L * 60000L;
    public static final long DEFAULT_WARNING_MS = 600000L;
    public static final long DEFAULT_FREE_COOLDOWN_MS = 86400000L;

    public final long freeDurationMs;
    public final long rewardedDurationMs;
    public final long rewardedCooldownMs;
    public final boolean allowWhileActive;
    public final boolean fallbackEnabled;
    public final long fallbackDurationMs;
    public final int fallbackExtensions;
    public final long fallbackDailyCapMs;
    public final long warningMs;
    public final long freeCooldownMs;

    public FallbackConfig(long freeDurationMs, long rewardedDurationMs, long rewardedCooldownMs,
            boolean allowWhileActive, boolean fallbackEnabled, long fallbackDurationMs, int fallbackExtensions,
            long fallbackDailyCapMs, long warningMs, long freeCooldownMs) {
        this.freeDurationMs = freeDurationMs;
        this.rewardedDurationMs = rewardedDurationMs;
        this.rewardedCooldownMs = rewardedCooldownMs;
        this.allowWhileActive = allowWhileActive;
        this.fallbackEnabled = fallbackEnabled;
        this.fallbackDurationMs = fallbackDurationMs;
        this.fallbackExtensions = fallbackExtensions;
        this.fallbackDailyCapMs = fallbackDailyCapMs;
        this.warningMs = warningMs;
        this.freeCooldownMs = freeCooldownMs;
    }

    /**
     * Defaults form: a set bit i in mask takes the builtin value of field i (fields in
     * constructor order, bits 0 to 9); the three given values are used only where bits 0 to 2
     * are clear.
     */
    public FallbackConfig(long freeDurationMs, long rewardedDurationMs, long rewardedCooldownMs, int mask) {
        this((mask & 1) != 0 ? DEFAULT_FREE_MS : freeDurationMs,
                (mask & 2) != 0 ? DEFAULT_REWARDED_MS : rewardedDurationMs,
                (mask & 4) != 0 ? DEFAULT_REWARDED_COOLDOWN_MS : rewardedCooldownMs,
                DEFAULT_ALLOW_WHILE_ACTIVE, DEFAULT_FALLBACK_ENABLED, DEFAULT_FALLBACK_MS,
                DEFAULT_FALLBACK_EXTENSIONS, DEFAULT_FALLBACK_DAILY_CAP_MS, DEFAULT_WARNING_MS,
                DEFAULT_FREE_COOLDOWN_MS);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FallbackConfig)) return false;
        FallbackConfig that = (FallbackConfig) o;
        return freeDurationMs == that.freeDurationMs && rewardedDurationMs == that.rewardedDurationMs
                && rewardedCooldownMs == that.rewardedCooldownMs && allowWhileActive == that.allowWhileActive
                && fallbackEnabled == that.fallbackEnabled && fallbackDurationMs == that.fallbackDurationMs
                && fallbackExtensions == that.fallbackExtensions && fallbackDailyCapMs == that.fallbackDailyCapMs
                && warningMs == that.warningMs && freeCooldownMs == that.freeCooldownMs;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(freeDurationMs, rewardedDurationMs, rewardedCooldownMs, allowWhileActive,
                fallbackEnabled, fallbackDurationMs, fallbackExtensions, fallbackDailyCapMs, warningMs, freeCooldownMs);
    }

    @Override
    public String toString() {
        return "FallbackConfig(freeDurationMs=" + freeDurationMs + ", rewardedDurationMs=" + rewardedDurationMs
                + ", rewardedCooldownMs=" + rewardedCooldownMs + ", allowWhileActive=" + allowWhileActive
                + ", fallbackEnabled=" + fallbackEnabled + ", fallbackDurationMs=" + fallbackDurationMs
                + ", fallbackExtensions=" + fallbackExtensions + ", fallbackDailyCapMs=" + fallbackDailyCapMs
                + ", warningMs=" + warningMs + ", freeCooldownMs=" + freeCooldownMs + ')';
    }
}
