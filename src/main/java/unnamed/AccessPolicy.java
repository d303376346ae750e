package unnamed;

/**
 * Access rules for one identity as parsed by CommonUtils.parseAccessRules: the rules revision, the
 * app version code they were issued for, the remote access block (null for use_builtin and
 * local_builtin), the warning lead time and whether they are the app's local builtin rules.
 */
public final class AccessPolicy {
    public final long revision;
    public final long versionCode;
    public final RemoteAccessConfig remoteConfig;
    public final long warningMs;
    public final boolean localBuiltin;

    public AccessPolicy(long revision, long versionCode, RemoteAccessConfig remoteConfig, long warningMs,
            boolean localBuiltin) {
        this.revision = revision;
        this.versionCode = versionCode;
        this.remoteConfig = remoteConfig;
        this.warningMs = warningMs;
        this.localBuiltin = localBuiltin;
    }

    /**
     * The limits these rules give on top of config: without a remote block config is kept, with
     * one its minutes replace the period lengths, the rewarded cooldown, the extension switch and
     * the fallback settings. The warning lead time always comes from the rules; the free cooldown
     * stays config's.
     */
    public FallbackConfig applyTo(FallbackConfig config) {
        RemoteAccessConfig remote = this.remoteConfig;
        if (remote == null) {
            return new FallbackConfig(config.freeDurationMs, config.rewardedDurationMs, config.rewardedCooldownMs,
                    config.allowWhileActive, config.fallbackEnabled, config.fallbackDurationMs,
                    config.fallbackExtensions, config.fallbackDailyCapMs, this.warningMs, config.freeCooldownMs);
        }
        return new FallbackConfig(remote.freeDailyMs(), remote.rewardedMs(), remote.rewardedIntervalMs(),
                remote.extendActivePeriod, remote.fallbackEnabled, remote.fallbackMs(),
                (int) remote.fallbackExtensions, remote.fallbackDailyCapMs(), this.warningMs, config.freeCooldownMs);
    }

    @Override
    public String toString() {
        return "AccessPolicy(revision=" + revision + ", versionCode=" + versionCode + ", remoteConfig="
                + (remoteConfig != null) + ", warningMs=" + warningMs + ", localBuiltin=" + localBuiltin + ')';
    }
}
