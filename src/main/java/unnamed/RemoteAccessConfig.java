package unnamed;

/**
 * The "access" block of remote VPN access rules (CommonUtils.parseAccessRules), in minutes as
 * received: daily free period, rewarded period and the interval between rewarded grants, whether
 * a grant extends an active period, and the fallback period, its extensions and daily cap.
 * AccessPolicy.applyTo turns it into milliseconds.
 */
public final class RemoteAccessConfig {
    public final long freeDailyMinutes;
    public final long rewardedMinutes;
    public final long rewardedIntervalMinutes;
    public final boolean extendActivePeriod;
    public final boolean fallbackEnabled;
    public final long fallbackMinutes;
    public final long fallbackExtensions;
    public final long fallbackDailyCapMinutes;

    public RemoteAccessConfig(long freeDailyMinutes, long rewardedMinutes, long rewardedIntervalMinutes, boolean extendActivePeriod, boolean fallbackEnabled, long fallbackMinutes, long fallbackExtensions, long fallbackDailyCapMinutes) {
        this.freeDailyMinutes = freeDailyMinutes;
        this.rewardedMinutes = rewardedMinutes;
        this.rewardedIntervalMinutes = rewardedIntervalMinutes;
        this.extendActivePeriod = extendActivePeriod;
        this.fallbackEnabled = fallbackEnabled;
        this.fallbackMinutes = fallbackMinutes;
        this.fallbackExtensions = fallbackExtensions;
        this.fallbackDailyCapMinutes = fallbackDailyCapMinutes;
    }

    public long freeDailyMs() {
        return freeDailyMinutes * 60000L;
    }

    public long rewardedMs() {
        return rewardedMinutes * 60000L;
    }

    public long rewardedIntervalMs() {
        return rewardedIntervalMinutes * 60000L;
    }

    public long fallbackMs() {
        return fallbackMinutes * 60000L;
    }

    public long fallbackDailyCapMs() {
        return fallbackDailyCapMinutes * 60000L;
    }
}
