package unnamed;

import android.os.SystemClock;

import java.util.LinkedHashMap;

public final class AccessFallbackTask implements Supplier {
    public final int kind;
    public final AccessPolicy overrides;
    public final AccessManager manager;
    public final AccessKey key;
    public final String name;

    public AccessFallbackTask(AccessPolicy accessPolicy, AccessManager accessManager, AccessKey key, String name, int i) {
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
                AccessKey key = this.key;
                if (accessPolicy != null) {
                    accessManager.setPolicy(key, accessPolicy);
                }
                accessManager.setOwner(key);
                Clock clock = accessManager.clock;
                RefreshAttempt refreshAttempt = (RefreshAttempt) accessManager.attempts.get(key);
                boolean z;
                if (refreshAttempt != null && refreshAttempt.name.equals(this.name) && refreshAttempt.epoch == clock.currentEpoch()
                        && SystemClock.elapsedRealtime() <= refreshAttempt.deadline) {
                    Evidence evidence = refreshAttempt.evidence;
                    if (evidence != null && evidence.isValid()) {
                        accessManager.connectivityCheck.invoke();
                        if (refreshAttempt.connectivity == ((Number) accessManager.epochProvider.invoke()).longValue()) {
                            AccessRecord accessRecord = accessManager.restore(key);
                            AccessPolicy accessPolicy2 = (AccessPolicy) accessManager.overrides.get(key);
                            z = accessManager.canReplayFallback(accessRecord, accessPolicy2 != null
                                    ? accessPolicy2.apply(new Limits(0L, 0L, 0L, 1023)) : new Limits(0L, 0L, 0L, 1023));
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
                AccessKey key2 = this.key;
                if (accessPolicy3 != null) {
                    accessManager2.setPolicy(key2, accessPolicy3);
                }
                accessManager2.setOwner(key2);
                LinkedHashMap linkedHashMap = accessManager2.attempts;
                Clock clock = accessManager2.clock;
                AccessRecord accessRecord2 = accessManager2.store.getCurrent(key2);
                AccessType accessType = AccessType.FALLBACK;
                String name = this.name;
                if (accessRecord2 == null || !accessRecord2.providers.contains(name)) {
                    accessManager2.checkConnectivity(accessType);
                }
                AccessRecord accessRecord3 = accessManager2.restore(key2);
                AccessResult accessResult;
                if (accessRecord3 != null && accessRecord3.providers.contains(name)) {
                    accessResult = accessManager2.snapshot(key2);
                    accessManager2.scheduleExpiry(key2, accessResult);
                } else {
                    FallbackRecord fallbackRecord2 = null;
                    if (accessRecord3 != null && accessManager2.hasClockChanged(accessRecord3)) {
                        AccessManager.throwUnverifiedAccessTime();
                        throw null;
                    }
                    RefreshAttempt refreshAttempt3 = (RefreshAttempt) linkedHashMap.get(key2);
                    if (refreshAttempt3 != null && refreshAttempt3.name.equals(name) && refreshAttempt3.epoch == clock.currentEpoch()
                            && SystemClock.elapsedRealtime() <= refreshAttempt3.deadline) {
                        Evidence evidence2 = refreshAttempt3.evidence;
                        if (evidence2 != null && evidence2.isValid()) {
                            accessManager2.connectivityCheck.invoke();
                            if (refreshAttempt3.connectivity == ((Number) accessManager2.epochProvider.invoke()).longValue()) {
                                AccessPolicy accessPolicy4 = (AccessPolicy) accessManager2.overrides.get(key2);
                                Limits limits = accessPolicy4 != null
                                        ? accessPolicy4.apply(new Limits(0L, 0L, 0L, 1023)) : new Limits(0L, 0L, 0L, 1023);
                                if (accessManager2.canReplayFallback(accessRecord3, limits)) {
                                    if (accessRecord3 != null) {
                                        FallbackRecord current = accessRecord3.fallback;
                                        // Only a fallback whose cooldown is still running carries over.
                                        if (current != null && accessManager2.remainingMs(current.cooldown) > 0L) {
                                            fallbackRecord2 = current;
                                        }
                                    }
                                    FallbackRecord fallbackRecord3 = new FallbackRecord(
                                            fallbackRecord2 != null ? fallbackRecord2.cooldown
                                                    : new Cooldown(86400000L, SystemClock.elapsedRealtime(), clock.currentEpoch(),
                                                    Long.valueOf(System.currentTimeMillis()), null),
                                            (fallbackRecord2 != null ? fallbackRecord2.count : 0) + 1,
                                            AccessManager.addChecked(fallbackRecord2 != null ? fallbackRecord2.elapsed : 0L, limits.maxMs));
                                    accessResult = AccessManager.grantAccess(accessManager2, key2, accessType, name, new Limits(0L, 0L, 0L, 1023), fallbackRecord3, null, 32);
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
                    accessResult = null;
                }
                return accessResult;
            }
        }
    }
}
