/*
 * Decides on, and when allowed grants, a fallback access for one identity from a FallbackAttempt
 * recorded in the manager. Both kinds first cache an optional policy override and set the
 * manager's owner to the key. Kind 0 only returns whether a replay would be allowed now. Any other
 * kind re-reads stored access, then returns an existing snapshot, grants a new fallback quota, or
 * logs a warning and returns null. An attempt counts only if its token matches, its boot id is the
 * current one, it has not expired on the elapsed-realtime clock, its outcome is earned and its
 * epoch equals the manager's current epoch.
 */
package unnamed;

import android.os.SystemClock;

import java.util.LinkedHashMap;

public final class AccessFallbackTask implements Supplier {
    /**
     * Selects the branch in invoke: 0 returns a Boolean eligibility answer, and any other value
     * performs the grant.
     */
    public final int kind;
    /**
     * Optional; when non-null it is cached into the manager for the key before any check reads
     * manager.overrides, so the limits computed below see it.
     */
    public final AccessPolicy overrides;
    public final AccessManager manager;
    public final AccessIdentity key;
    /**
     * Token that a recorded attempt must equal and a stored snapshot must contain.
     */
    public final String name;

    public AccessFallbackTask(AccessPolicy accessPolicy, AccessManager accessManager, AccessIdentity key, String name, int i) {
        this.kind = i;
        this.overrides = accessPolicy;
        this.manager = accessManager;
        this.key = key;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                AccessManager accessManager = this.manager;
                AccessPolicy accessPolicy = this.overrides;
                AccessIdentity key = this.key;
                if (accessPolicy != null) {
                    accessManager.cacheOverride(key, accessPolicy);
                }
                accessManager.setOwner(key);
                WindowCallbacks clock = accessManager.clock;
                FallbackAttempt refreshAttempt = (FallbackAttempt) accessManager.attempts.get(key);
                boolean z;
                // All of these must hold. Comparing the boot id keeps elapsedRealtime values
                // comparable, since that clock restarts on reboot. For example, expiresAt 50000
                // with a current elapsedRealtime of 50001 rejects the attempt.
                if (refreshAttempt != null && refreshAttempt.token.equals(this.name) && refreshAttempt.bootId == clock.bootId()
                        && SystemClock.elapsedRealtime() <= refreshAttempt.expiresAt) {
                    FallbackOutcome evidence = refreshAttempt.outcome;
                    if (evidence != null && evidence.isEarned()) {
                        // The connectivity check is invoked before the epoch provider is read. An
                        // attempt recorded under a different epoch is rejected.
                        accessManager.connectivityCheck.invoke();
                        if (refreshAttempt.epoch == ((Number) accessManager.epochProvider.invoke()).longValue()) {
                            AccessSnapshot accessRecord = accessManager.restore(key);
                            AccessPolicy accessPolicy2 = (AccessPolicy) accessManager.overrides.get(key);
                            // Limits start from a default FallbackConfig and are adjusted by the
                            // key's override when one is cached. canReplayFallback judges the
                            // restored snapshot against those limits.
                            z = accessManager.canReplayFallback(accessRecord, accessPolicy2 != null
                                    ? accessPolicy2.applyTo(new FallbackConfig(0L, 0L, 0L, 1023)) : new FallbackConfig(0L, 0L, 0L, 1023));
                        } else {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            default: {
                AccessManager accessManager2 = this.manager;
                AccessPolicy accessPolicy3 = this.overrides;
                AccessIdentity key2 = this.key;
                if (accessPolicy3 != null) {
                    accessManager2.cacheOverride(key2, accessPolicy3);
                }
                accessManager2.setOwner(key2);
                LinkedHashMap linkedHashMap = accessManager2.attempts;
                WindowCallbacks clock = accessManager2.clock;
                AccessSnapshot accessRecord2 = accessManager2.store.load(key2);
                AccessType accessType = AccessType.FALLBACK;
                String name = this.name;
                // Connectivity is checked for FALLBACK access only when no stored snapshot already
                // holds the token.
                if (accessRecord2 == null || !accessRecord2.tokens.contains(name)) {
                    accessManager2.checkConnectivity(accessType);
                }
                AccessSnapshot accessRecord3 = accessManager2.restore(key2);
                Event accessResult;
                // A restored snapshot that already holds the token short-circuits the grant: its
                // snapshot is returned and its expiry is scheduled.
                if (accessRecord3 != null && accessRecord3.tokens.contains(name)) {
                    accessResult = accessManager2.snapshot(key2);
                    accessManager2.scheduleExpiry(key2, accessResult);
                } else {
                    FallbackQuota fallbackRecord2 = null;
                    // A restored record whose clock has changed stops the grant with an exception
                    // instead of a null result.
                    if (accessRecord3 != null && accessManager2.hasClockChanged(accessRecord3)) {
                        AccessManager.throwUnverifiedAccessTime();
                        throw null;
                    }
                    FallbackAttempt refreshAttempt3 = (FallbackAttempt) linkedHashMap.get(key2);
                    if (refreshAttempt3 != null && refreshAttempt3.token.equals(name) && refreshAttempt3.bootId == clock.bootId()
                            && SystemClock.elapsedRealtime() <= refreshAttempt3.expiresAt) {
                        FallbackOutcome evidence2 = refreshAttempt3.outcome;
                        if (evidence2 != null && evidence2.isEarned()) {
                            accessManager2.connectivityCheck.invoke();
                            if (refreshAttempt3.epoch == ((Number) accessManager2.epochProvider.invoke()).longValue()) {
                                AccessPolicy accessPolicy4 = (AccessPolicy) accessManager2.overrides.get(key2);
                                FallbackConfig limits = accessPolicy4 != null
                                        ? accessPolicy4.applyTo(new FallbackConfig(0L, 0L, 0L, 1023)) : new FallbackConfig(0L, 0L, 0L, 1023);
                                if (accessManager2.canReplayFallback(accessRecord3, limits)) {
                                    if (accessRecord3 != null) {
                                        FallbackQuota current = accessRecord3.fallbackQuota;
                                        // Only a fallback whose cooldown is still running carries over.
                                        if (current != null && accessManager2.remainingMs(current.window) > 0L) {
                                            fallbackRecord2 = current;
                                        }
                                    }
                                    // The new quota reuses a live cooldown window or opens a new
                                    // 86,400,000 ms one stamped now. For example, a live quota
                                    // with 2 grants and 600000 ms becomes 3 grants and 600000 plus
                                    // limits.fallbackDurationMs, summed through addChecked.
                                    FallbackQuota fallbackRecord3 = new FallbackQuota(
                                            fallbackRecord2 != null ? fallbackRecord2.window
                                                    : new Cooldown(86400000L, SystemClock.elapsedRealtime(), clock.currentEpoch(),
                                                    Long.valueOf(System.currentTimeMillis()), null),
                                            (fallbackRecord2 != null ? fallbackRecord2.grants : 0) + 1,
                                            AccessManager.addChecked(fallbackRecord2 != null ? fallbackRecord2.grantedMs : 0L, limits.fallbackDurationMs));
                                    accessResult = AccessManager.grantAccess(accessManager2, key2, accessType, name, new FallbackConfig(0L, 0L, 0L, 1023), fallbackRecord3, null, 32);
                                    // Removing the attempt after a grant means the same attempt
                                    // cannot back a second grant.
                                    linkedHashMap.remove(key2);
                                    return accessResult;
                                }
                                Log3.warn("ACCESS_FALLBACK_LIMIT", "Резервный доступ сейчас недоступен");
                            } else {
                                Log3.warn("ACCESS_FALLBACK_EVIDENCE", "Сеть изменилась после рекламы");
                            }
                        } else {
                            Log3.warn("ACCESS_FALLBACK_EVIDENCE", "Резервный доступ сейчас недоступен");
                        }
                    } else {
                        Log3.warn("ACCESS_FALLBACK_EVIDENCE", "Резервный доступ сейчас недоступен");
                    }
                    // Each rejection path above logs its own warning and ends here, so the caller
                    // gets null.
                    accessResult = null;
                }
                return accessResult;
            }
        }
    }
}
