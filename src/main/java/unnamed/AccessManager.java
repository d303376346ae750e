/*
 * Keeps time-limited VPN access periods per identity, granted as rewarded, free or fallback
 * periods, persisted through the store and reported as Event values. Grants go through
 * grantAccess, which validates the operation token, checks connectivity, derives a new
 * AccessSnapshot and hands it to the executor before it logs history and notifies listeners.
 * restore is the read path. It reconciles a stored snapshot with the current boot, expires ended
 * periods, refreshes cooldowns against a trusted time anchor and saves any change, and snapshot
 * turns the result into an Event. Owner, session, overrides and attempts are shared mutable state
 * that the synchronized entry points guard with the instance lock, and runGuarded wraps fallback
 * evidence operations with telemetry.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

/**
 * Cooldown and expiry arithmetic uses SystemClock.elapsedRealtime, which restarts on reboot. Every
 * stored elapsed value is therefore paired with a bootId from clock and is counted down only while
 * that bootId still matches. Wall-clock time enters only through TimeAnchor values.
 */
public final class AccessManager {

    /**
     * Supplies bootId, which is compared against stored snapshots and cooldowns to detect a
     * reboot.
     */
    public final WindowCallbacks clock;
    /**
     * Persistent AccessSnapshot storage; load can return null for an identity that has no period
     * yet.
     */
    public final CompositeHandler store;
    /**
     * Receives the identity and the elapsedRealtime instant at which scheduleExpiry wants its next
     * callback, or null to cancel it.
     */
    public final le0 expiryListener;
    /**
     * Receives the remaining milliseconds once per period, when the warning threshold is first
     * crossed.
     */
    public final he0 timeoutListener;
    /**
     * Called at most once per session, when restore finds that session's period EXPIRED; it
     * receives the session's d value.
     */
    public final he0 expiredListener;
    /**
     * Receives every Event produced by a completed grant or by grantIfOwner.
     */
    public final he0 stateListener;
    /**
     * Invoked before new grants; a CheckException from it aborts the grant.
     */
    public final wd0 connectivityCheck;
    /**
     * Returns a number that is read before and after an evidence operation; a difference is
     * reported as network_changed.
     */
    public final wd0 epochProvider;
    /**
     * Receives the GrantTask that applies a new snapshot; a CheckException from it aborts the
     * grant before history and listeners run.
     */
    public final he0 executor;
    /**
     * Returns a trusted wall-clock time for an identity, or null when none is available; reboot
     * recovery and new anchors depend on it.
     */
    public final he0 recoveryTimeLookup;
    /**
     * Receives a HistoryRecord for each applied grant; its failures are counted but never
     * propagate.
     */
    public final he0 historyLogger;
    /**
     * Latest AccessPolicy per identity, maintained by cacheOverride; every FallbackConfig here is
     * derived by applying it.
     */
    public final java.util.LinkedHashMap overrides;
    /**
     * FallbackAttempt per identity, read by grantAccess and runGuarded for its epoch, token, boot,
     * expiry and outcome.
     */
    public final java.util.LinkedHashMap attempts;
    /**
     * Identities whose post-reboot recovery has been reported as started but not yet finished, so
     * the started event is tracked only once.
     */
    public final java.util.LinkedHashSet recovering;

    /**
     * Identity set by setOwner; the change is refused while a session for another identity exists.
     */
    public AccessIdentity owner;
    /**
     * Non-null while a session runs. c holds the identity and d holds the long passed to start,
     * which clearIfMatches and stop use as the session token.
     */
    public y41 session;
    /**
     * Set when expiredListener has fired for the current session and reset by start and
     * clearIfMatches; stop refuses a session that is already flagged.
     */
    public boolean expiryNotified;
    /**
     * Counter bumped by every snapshot call and stamped into the Event, so consumers can order
     * events.
     */
    public long sequence;

    public AccessManager(
            final WindowCallbacks clock,
            final CompositeHandler store,
            final ExpiryScheduler expiryListener,
            final AccessCallback expiredListener,
            final AccessCallback stateListener,
            final AccessProvider connectivityCheck,
            final AccessProvider epochProvider,
            final AccessCallback executor,
            final AccessCallback recoveryTimeLookup,
            final HistoryWriter historyLogger
    ) {
        // The warning listener is built here instead of being passed in like the other
        // collaborators.
        final DispatchFunction timeoutListener = new DispatchFunction(21);
        this.clock = clock;
        this.store = store;
        this.expiryListener = expiryListener;
        this.timeoutListener = timeoutListener;
        this.expiredListener = expiredListener;
        this.stateListener = stateListener;
        this.connectivityCheck = connectivityCheck;
        this.epochProvider = epochProvider;
        this.executor = executor;
        this.recoveryTimeLookup = recoveryTimeLookup;
        this.historyLogger = historyLogger;
        this.overrides = new java.util.LinkedHashMap();
        this.attempts = new java.util.LinkedHashMap();
        this.recovering = new java.util.LinkedHashSet();
    }

    /**
     * Overflow guard for time sums. The exact sum is returned, and on overflow a storage error is
     * logged and 0 is returned instead of a wrapped value; Long.MAX_VALUE plus 1 yields 0.
     */
    public static long addChecked(long a, long b) {
        try {
            return Math.addExact(a, b);
        } catch (final ArithmeticException error) {
            Log3.warn("ACCESS_STORAGE_ERROR", "Некорректная длительность VPN-периода");
            return 0L;
        }
    }

    /**
     * Used when an ACTIVE period carries a different bootId and no trusted time has confirmed how
     * much time passed. The call never returns, so the return statements that follow it in callers
     * are never reached.
     */
    public static void throwUnverifiedAccessTime() {
        throw sneakyThrow(new VpnException(
                "ACCESS_TIME_UNVERIFIED",
                "Заработанный доступ сохранён. Подключитесь к интернету для проверки времени после перезагрузки.",
                null, null, null, null, null, null, 252
        ));
    }

    /**
     * Ends the session only when its stored token equals token, so a late callback from an earlier
     * session cannot clear a newer one; expiryNotified is reset along with it.
     */
    public final synchronized void clearIfMatches(final long token) {
        final y41 session = this.session;
        if (session != null) {
            final long sessionToken = ((Number) session.d).longValue();
            if (sessionToken == token) {
                this.pendingOwner = (AccessIdentity) session.c;
                this.session = null;
                this.expiryNotified = false;
            }
        }
    }

    /**
     * The first policy for a key is always stored, and a local builtin never replaces an existing
     * one. A non-builtin replaces a builtin regardless of revision, and replaces another
     * non-builtin only with a strictly higher revision. For example, with revision 4 stored, an
     * incoming revision 4 keeps the stored policy and revision 5 replaces it.
     */
    public final synchronized void cacheOverride(
            final AccessIdentity key,
            final AccessPolicy policy
    ) {
        final AccessPolicy existing = (AccessPolicy) this.overrides.get(key);
        if (existing == null
                || !policy.localBuiltin && (existing.localBuiltin || policy.revision > existing.revision)) {
            this.overrides.put(key, policy);
        }
    }

    /**
     * Reads the store directly without restore, so callback sees the raw persisted snapshot.
     * callback is not called at all when yl0.f of owner and key is false.
     */
    public final synchronized void notifyIfOwner(final AccessIdentity key, final he0 callback) {
        if (yl0.f(this.owner, key)) {
            callback.invoke(this.store.load(key));
        }
    }

    /**
     * Applies one grant and returns the resulting Event, or null when it is refused with only a
     * logged warning; a CheckException from the connectivity check or the executor propagates. A
     * request that reuses an already stored token returns the current Event without a second
     * grant, so retries do not grant twice. The method is not synchronized itself;
     * grantWithEvidence calls it under the manager lock.
     */
    public static Event grantAccess(
            final AccessManager manager,
            final AccessIdentity key,
            final AccessType type,
            final String token,
            final FallbackConfig config,
            final FallbackQuota quota,
            final Long minutes,
            final int mask
    ) {
        // Bit 16 in mask discards quota and bit 32 discards minutes. grantWithEvidence passes 16,
        // so from there no quota is applied and minutes are kept.
        final FallbackQuota appliedQuota = (mask & 16) != 0 ? (FallbackQuota) null : quota;
        final Long selectedMinutes = (mask & 32) != 0 ? (Long) null : minutes;
        final WindowCallbacks localClock = manager.clock;
        final java.util.LinkedHashMap overridesMap = manager.overrides;
        final FallbackConfig effectiveConfig;
        AccessPolicy override;
        // A cached override rewrites the caller's config, so the durations below follow the
        // policy.
        if ((override = (AccessPolicy) overridesMap.get(key)) != null) {
            effectiveConfig = override.applyTo(config);
        } else {
            effectiveConfig = config;
        }
        // Ownership is claimed before validation, so even a rejected token changes owner when no
        // session for another identity exists.
        manager.setOwner(key);
        // Tokens must be 1 to 128 letters, digits, underscores or hyphens. "abc-1" passes, while
        // "abc 1" or a 129-character token is refused with a warning and null.
        final Pattern validToken = Pattern.compile("[a-zA-Z0-9_-]{1,128}");
        if (!validToken.matcher(token).matches()) {
            Log3.warn("ACCESS_OPERATION_INVALID", "Некорректная операция VPN-периода");
            return null;
        }

        // Raw load before any recovery. A token that is already stored skips the connectivity
        // check, so a replayed grant still succeeds offline.
        final AccessSnapshot existingSnapshot = manager.store.load(key);
        if (existingSnapshot == null || !existingSnapshot.tokens.contains(token)) {
            manager.checkConnectivity(type);
        }

        // restore can rewrite and save the snapshot (reboot recovery, expiry) before the grant is
        // computed from it.
        final AccessSnapshot restored = manager.restore(key);
        if (restored != null && restored.tokens.contains(token)) {
            final Event existingEvent = manager.snapshot(key);
            manager.scheduleExpiry(key, existingEvent);
            return existingEvent;
        }

        // An ACTIVE period from another boot that could not be recovered has no verified end to
        // extend, so this throws ACCESS_TIME_UNVERIFIED.
        if (restored != null && manager.hasClockChanged(restored)) {
            throwUnverifiedAccessTime();
            return null;
        }
        final AccessState state = restored != null ? restored.state : (AccessState) null;
        // A FREE grant is refused while the restored state is one of the READY and ACTIVE values
        // in the array built here.
        if (type == AccessType.FREE
                && yl.m0((Iterable) zl.v(new AccessState[]{AccessState.READY, AccessState.ACTIVE}), state)) {
            Log3.warn("ACCESS_FREE_ALREADY_GRANTED", "Бесплатный период уже предоставлен");
            return null;
        }

        // A running free cooldown also refuses FREE. With no snapshot, remainingMs(null) is 0 and
        // the grant continues.
        if (type == AccessType.FREE
                && manager.remainingMs(restored != null ? restored.freeCooldown : (Cooldown) null) > 0L) {
            Log3.warn("ACCESS_FREE_COOLDOWN", "Бесплатный период уже использован. Дождитесь окончания суточного ограничения.");
            return null;
        }

        // A rewarded grant passes when yl0.f holds for the stored rewarded authorization token and
        // token, or otherwise when canExtend allows it. If both fail, the cooldown warning is
        // logged and null is returned.
        if (type == AccessType.REWARDED) {
            final RewardedAuthorization replay = restored != null ? restored.rewardedAuthorization : (RewardedAuthorization) null;
            final String replayToken = replay != null ? replay.operationId : (String) null;
            if (!yl0.f(replayToken, token) && !manager.canExtend(restored, effectiveConfig)) {
                Log3.warn("ACCESS_REWARDED_COOLDOWN", "Следующая реклама пока недоступна");
                return null;
            }
        }

        long duration;
        // Branches on the ordinal of type. Ordinal 0 honours selectedMinutes, so 30 minutes gives
        // 1,800,000 ms; without minutes it uses rewardedDurationMs. Ordinals 1 and 2 take the free
        // and fallback durations, and any other ordinal is reported and refused.
        switch (type.ordinal()) {
            case 0:
                if (selectedMinutes != null) {
                    duration = selectedMinutes.longValue() * 60000L;
                    break;
                }
                duration = effectiveConfig.rewardedDurationMs;
                break;
            case 1:
                duration = effectiveConfig.freeDurationMs;
                break;
            case 2:
                duration = effectiveConfig.fallbackDurationMs;
                break;
            default:
                InvalidStateReporter.report();
                return null;
        }

        // An ACTIVE period keeps running and its activeUntil moves by duration. A READY period
        // adds duration to its unused readyMs, so 600,000 plus 1,800,000 gives 2,400,000. Any
        // other state starts READY with duration alone.
        final boolean extendsActive = (restored != null ? restored.state : null) == AccessState.ACTIVE;
        final long startFrom = (restored != null ? restored.state : null) == AccessState.READY
                ? restored.readyMs : 0L;
        final AccessState nextState = extendsActive ? AccessState.ACTIVE : AccessState.READY;
        final long nextElapsed = extendsActive ? 0L : addChecked(startFrom, duration);
        // activeUntil is an elapsedRealtime instant, so adding duration pushes back this boot's
        // deadline.
        final Long nextUntil = extendsActive
                ? Long.valueOf(addChecked(restored.activeUntil.longValue(), duration))
                : (Long) null;
        // The bootId stamps the new snapshot so later reads can tell whether its elapsed values
        // still apply.
        final long nextBootId = localClock.bootId();
        // The revision rises by one on every grant, starting at 1 for a new identity.
        final long nextSequence = addChecked(restored != null ? restored.revision : 0L, 1L);
        // Every accepted token is kept in insertion order, so the replay check above finds it on
        // later calls.
        final java.util.Set currentTokens = restored != null ? restored.tokens : (java.util.Set) k10.c;

        final java.util.LinkedHashSet nextTokens =
                new java.util.LinkedHashSet(ex0.R(currentTokens.size() + 1));
        nextTokens.addAll(currentTokens);
        nextTokens.add(token);

        final long warningMs = config.warningMs;
        // Only the kind being granted gets a fresh cooldown, started now in elapsed and wall time
        // on this boot; the other kind's cooldown carries over unchanged.
        final Cooldown nextFreeCooldown = type == AccessType.FREE
                ? new Cooldown(
                        config.freeCooldownMs, SystemClock.elapsedRealtime(), localClock.bootId(), System.currentTimeMillis(), null)
                : (restored != null ? restored.freeCooldown : (Cooldown) null);
        final Cooldown nextRewardedCooldown = type == AccessType.REWARDED
                ? new Cooldown(
                        effectiveConfig.rewardedCooldownMs, SystemClock.elapsedRealtime(), localClock.bootId(), System.currentTimeMillis(), null)
                : (restored != null ? restored.rewardedCooldown : (Cooldown) null);
        // A quota passed in replaces the stored fallback quota; otherwise the stored quota is
        // kept.
        final FallbackQuota nextQuota = appliedQuota != null
                ? appliedQuota
                : (restored != null ? restored.fallbackQuota : (FallbackQuota) null);
        // The anchor is taken from the restored one or from the trusted time lookup, and can be
        // null.
        final TimeAnchor nextAnchor = manager.resolveTimer(key, restored);

        // The new snapshot leaves warningSent false so a new warning can be sent. The rewarded
        // authorization is cleared, so its token no longer passes the rewarded check above.
        final AccessSnapshot nextSnapshot = new AccessSnapshot(
                key,
                nextState,
                type,
                duration,
                nextElapsed,
                nextUntil,
                nextBootId,
                nextSequence,
                (java.util.Set) nextTokens,
                false,
                warningMs,
                nextFreeCooldown,
                true,
                nextRewardedCooldown,
                true,
                nextQuota,
                nextAnchor,
                (RewardedAuthorization) null
        );

        try {
            if (false) {
                throw (VpnException) null;
            }
            // The executor applies the snapshot. Only a CheckException from it is handled here: it
            // is tracked as a blocked physical_network access and rethrown, so no history,
            // analytics or listener call follows a blocked grant.
            manager.executor.invoke(new GrantTask(type, manager, key, nextSnapshot));
        } catch (final VpnException blocked) {
            Analytics.track(
                    "physical_network",
                    dx0.U(new y41[]{
                            new y41("stage", "access"),
                            new y41("result", "blocked"),
                            new y41("access_type", type.name()),
                            new y41("ready", Boolean.FALSE),
                            new y41("known", yl0.f(blocked.code, "NO_INTERNET"))
                    })
            );
            throw sneakyThrow(blocked);
        }

        // History is best effort: any Exception from the logger is counted as a storage error and
        // the grant still completes.
        try {
            final FallbackAttempt attempt;
            // The record carries the override revision only for policies with a remote config, and
            // the attempt outcome and quota grant count only for FALLBACK grants.
            manager.historyLogger.invoke(
                    new AccessGrant(
                            key,
                            token,
                            type,
                            duration,
                            System.currentTimeMillis(),
                            extendsActive,
                            ((override = (AccessPolicy) overridesMap.get(key)) != null
                                    && override.remoteConfig != null)
                                    ? Long.valueOf(override.revision) : null,
                            type == AccessType.FALLBACK
                                    && (attempt = (FallbackAttempt) manager.attempts.get(key)) != null
                                    ? attempt.outcome
                                    : null,
                            type == AccessType.FALLBACK && appliedQuota != null
                                    ? Integer.valueOf(appliedQuota.grants)
                                    : null
                    )
            );
        } catch (final Exception storageError) {
            Analytics.track(
                    "access_history",
                    Collections.singletonMap("history_action", "storage_error")
            );
        }

        // Extensions of an ACTIVE period and fresh grants are counted under different event names.
        Analytics.track(
                extendsActive ? "access_extended" : "access_granted",
                dx0.U(new y41[]{
                        new y41("access_type", type.name()),
                        new y41("granted_ms", duration)
                })
        );
        // The Event comes from a fresh restore, so it reflects what was just stored. Scheduling
        // happens first, then the state listener.
        final Event event = manager.snapshot(key);
        manager.scheduleExpiry(key, event);
        manager.stateListener.invoke(event);
        return event;
    }

    /**
     * Grant entry point. FALLBACK is always refused; other types cache the optional policy first
     * and then grant without a quota. A null rewardedMinutes uses the configured duration for any
     * type. Otherwise only REWARDED is accepted, and only with 15 to 720 minutes inclusive: 720
     * passes, while 721 or 14 throws ACCESS_OPERATION_INVALID.
     */
    public final synchronized Event grantWithEvidence(
            final AccessIdentity key,
            final AccessType type,
            final String token,
            final FallbackConfig config,
            final AccessPolicy policy,
            final Long rewardedMinutes
    ) throws VpnException {
        if (type == AccessType.FALLBACK) {
            throw new VpnException(
                    "ACCESS_FALLBACK_EVIDENCE",
                    "Требуется подтверждённая недоступность рекламы",
                    null, null, null, null, null, null, 252
            );
        }
        // Caching the policy before the grant lets grantAccess apply its config right away.
        if (policy != null) {
            this.cacheOverride(key, policy);
        }
        if (rewardedMinutes == null) {
            return grantAccess(this, key, type, token, config, null, rewardedMinutes, 16);
        }
        if (type != AccessType.REWARDED) {
            throw new VpnException(
                    "ACCESS_OPERATION_INVALID",
                    "Некорректный размер награды",
                    null, null, null, null, null, null, 252
            );
        }
        final long minutes = rewardedMinutes;
        // 721 is an exclusive bound, so 720 minutes is the largest reward accepted.
        if (15L <= minutes && minutes < 721L) {
            return grantAccess(this, key, type, token, config, null, rewardedMinutes, 16);
        }
        throw new VpnException(
                "ACCESS_OPERATION_INVALID",
                "Некорректный размер награды",
                null, null, null, null, null, null, 252
        );
    }

    /**
     * Runs the fallback claim through runGuarded under the manager lock, so its before and after
     * quota readings fall within one critical section; the result is cast to Event.
     */
    public final Event claim(
            final AccessIdentity key,
            final String token,
            final AccessPolicy policy,
            final Map params
    ) {
        synchronized (this) {
            return (Event) this.runGuarded(
                    key,
                    token,
                    "claim",
                    params,
                    new AccessFallbackTask(
                            policy, this, key, token, 1
                    )
            );
        }
    }

    /**
     * Works like claim but uses the other AccessFallbackTask mode; the operation must return a
     * Boolean, which is unboxed here.
     */
    public final boolean validate(
            final AccessIdentity key,
            final String token,
            final AccessPolicy policy,
            final Map params
    ) {
        synchronized (this) {
            return ((Boolean) this.runGuarded(
                    key,
                    token,
                    "validate",
                    params,
                    new AccessFallbackTask(
                            policy, this, key, token, 0
                    )
            )).booleanValue();
        }
    }

    /**
     * Opens a fallback evidence attempt for key under token, replacing any earlier attempt, and
     * returns token. When no fallback could be granted now (canReplayFallback is false) no attempt
     * is opened and the empty string is returned, the answer runGuarded reports as blocked. An
     * attempt is valid on this boot and network epoch for ATTEMPT_TTL_MS.
     */
    public final String begin(
            final AccessIdentity key,
            final String token,
            final AccessPolicy policy,
            final Map params
    ) {
        synchronized (this) {
            return (String) this.runGuarded(key, token, "begin", params, () -> {
                if (policy != null) {
                    this.cacheOverride(key, policy);
                }
                this.setOwner(key);
                if (!Pattern.compile("[a-zA-Z0-9_-]{1,128}").matcher(token).matches()) {
                    throw Log3.warn("ACCESS_OPERATION_INVALID", "Некорректная операция VPN-периода");
                }
                final AccessSnapshot restored = this.restore(key);
                final AccessPolicy override = (AccessPolicy) this.overrides.get(key);
                final FallbackConfig config = override != null
                        ? override.applyTo(new FallbackConfig(0L, 0L, 0L, 1023))
                        : new FallbackConfig(0L, 0L, 0L, 1023);
                if (!this.canReplayFallback(restored, config)) {
                    return "";
                }
                final long epoch = ((Number) this.epochProvider.invoke()).longValue();
                this.attempts.put(key, new FallbackAttempt(token, epoch, this.clock.bootId(),
                        SystemClock.elapsedRealtime() + ATTEMPT_TTL_MS, null, i10.c));
                return token;
            });
        }
    }

    /**
     * Records the ad outcome of the attempt opened under token. Only the attempt of key with that
     * token, on this boot and before its expiry, takes it, and an outcome already reported is
     * replaced only while it is UNCONFIRMED or STARTED. Returns whether the attempt now holds an
     * earned outcome.
     */
    public final boolean finish(
            final AccessIdentity key,
            final String token,
            final FallbackOutcome outcome,
            final Map params
    ) {
        synchronized (this) {
            return ((Boolean) this.runGuarded(key, token, "finish", params, () -> {
                final FallbackAttempt attempt = (FallbackAttempt) this.attempts.get(key);
                if (attempt == null
                        || !attempt.token.equals(token)
                        || attempt.bootId != this.clock.bootId()
                        || SystemClock.elapsedRealtime() > attempt.expiresAt) {
                    return Boolean.FALSE;
                }
                FallbackAttempt current = attempt;
                if (attempt.outcome == null || attempt.outcome == FallbackOutcome.UNCONFIRMED
                        || attempt.outcome == FallbackOutcome.STARTED) {
                    current = FallbackAttempt.copyWith(attempt, outcome, null, 32);
                    this.attempts.put(key, current);
                }
                return Boolean.valueOf(current.outcome != null && current.outcome.isEarned());
            })).booleanValue();
        }
    }

    /**
     * Lifetime of a fallback attempt opened by begin.
     */
    public static final long ATTEMPT_TTL_MS = 600000L;

    /**
     * Runs operation and, when analytics has a sink, records a fallback_evidence event that says
     * why the operation passed or was blocked. The caller always sees the operation's own result
     * or exception: every telemetry step sits inside catch blocks that discard errors, and a
     * failure is rethrown unchanged. It also stores the filtered route parameters back on the
     * attempt for key. evidence names the stage (begin, validate, claim, finish), and the stage
     * decides the reasoning below.
     */
    public final Object runGuarded(
            AccessIdentity key,
            String token,
            String evidence,
            Map params,
            wd0 operation
    ) {
        final wd0 epochAction = this.epochProvider;
        final CompositeHandler localStore = this.store;
        final Map emptyParams = i10.c;
        final WindowCallbacks localClock = this.clock;
        final java.util.LinkedHashMap localAttempts = this.attempts;
        // Without a sink nothing is measured: the operation runs bare and the attempt's parameters
        // are not updated.
        if (Analytics.sink == null) {
            return operation.invoke();
        }

        y41 before;
        // The attempt as it stood before the operation, compared later with the attempt after it.
        final FallbackAttempt knownAttempt = (FallbackAttempt) localAttempts.get(key);
        Map routeParams = emptyParams;
        try {
            final java.util.LinkedHashMap safeParams = new java.util.LinkedHashMap();
            Map incomingParams = safeParams;
            // Only the five listed keys survive, so other caller parameters never reach telemetry
            // or the attempt.
            final Iterator iterator = MapFlattener.sanitizeParams(params).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (zj1.M(new String[]{"scenario", "load_index", "request_kind", "attempt", "failure"})
                        .contains((String) entry.getKey())) {
                    safeParams.put(entry.getKey(), entry.getValue());
                }
            }
            Map previousParams;
            // A begin starts from no parameters; other stages continue from the parameters the
            // attempt already holds.
            if (evidence.equals("begin") || knownAttempt == null || (previousParams = knownAttempt.params) == null) {
                previousParams = emptyParams;
            }
            // A different scenario drops the newly supplied parameters
            if (previousParams.get("scenario") != null
                    && safeParams.get("scenario") != null
                    && !yl0.f(previousParams.get("scenario"), safeParams.get("scenario"))) {
                incomingParams = emptyParams;
            }
            // The earlier failure entry is combined in after the new parameters.
            final LinkedHashMap mergedParams = dx0.Y(previousParams, incomingParams);
            final Object failure = previousParams.get("failure");
            final Map previousFailure = failure != null
                    ? Collections.singletonMap("failure", failure)
                    : emptyParams;
            routeParams = dx0.Y(mergedParams, previousFailure);
        } catch (final Throwable ignored) {
            routeParams = emptyParams;
        }

        try {
            // Quota grants and granted milliseconds before the operation, or null if loading them
            // failed.
            before = this.snapshotNotification(localStore.load(key));
        } catch (final Throwable ignored) {
            before = null;
        }

        Object result = null;
        Throwable failure = null;
        boolean failed = false;
        try {
            // A failure is held, not thrown, until the blocked telemetry below has been recorded.
            result = operation.invoke();
        } catch (Throwable caught) {
            failure = caught;
            failed = true;
        }

        if (!failed) {
            try {
                final FallbackAttempt currentAttempt = (FallbackAttempt) localAttempts.get(key);
                // For begin the operation has just created the attempt, so any attempt is updated;
                // for other stages only an attempt with the same token is.
                if (currentAttempt != null
                        && (evidence.equals("begin") || currentAttempt.token.equals(token))) {
                    localAttempts.put(key, FallbackAttempt.copyWith(currentAttempt, null, routeParams, 31));
                }

                final long currentEpoch = ((Number) epochAction.invoke()).longValue();
                final long epochBefore;
                // A begin takes its epoch from the attempt it created; other stages use the
                // attempt known before the operation. Without an attempt both sides equal
                // currentEpoch, so no network change is reported.
                if (evidence.equals("begin")) {
                    epochBefore = currentAttempt != null
                            ? currentAttempt.epoch
                            : currentEpoch;
                } else {
                    epochBefore = knownAttempt != null
                            ? knownAttempt.epoch
                            : currentEpoch;
                }

                final y41 after = this.snapshotNotification(localStore.load(key));
                final AccessPolicy override = (AccessPolicy) this.overrides.get(key);
                // With no override, the FallbackConfig built here is used unchanged.
                final FallbackConfig config = override != null
                        ? override.applyTo(new FallbackConfig(0L, 0L, 0L, 1023))
                        : new FallbackConfig(0L, 0L, 0L, 1023);
                // The offer is gone once quota grants reach fallbackExtensions plus one, or when
                // one more fallback period would pass the daily cap. With extensions 2, cap
                // 3,600,000 and duration 1,800,000, two grants and 1,800,000 ms still leave an
                // offer, while three grants or 1,800,001 ms do not.
                final boolean offerGone = !(((Number) after.c).intValue() < config.fallbackExtensions + 1
                        && ((Number) after.d).longValue() <= config.fallbackDailyCapMs - config.fallbackDurationMs);

                String reason;
                // claim always reports success here and begin depends on its result check; other
                // stages take a reason from the chain below.
                if ((!evidence.equals("begin") || yl0.f(result, "")) && !evidence.equals("claim")) {
                    // A finish with the same token, on the same boot and before expiresAt is
                    // judged only by the current outcome: switch cases 1 and 2 give unconfirmed,
                    // case 3 gives wrong_outcome, and any other case is a success.
                    if (evidence.equals("finish")
                            && knownAttempt != null
                            && knownAttempt.token.equals(token)
                            && knownAttempt.bootId == localClock.bootId()
                            && SystemClock.elapsedRealtime() <= knownAttempt.expiresAt) {
                        final FallbackOutcome outcome = currentAttempt != null ? currentAttempt.outcome : null;
                        final int outcomeCase = outcome == null ? -1 : v12.$SwitchMap$unnamed$i40[outcome.ordinal()];
                        if (outcomeCase != 1 && outcomeCase != 2) {
                            reason = outcomeCase != 3 ? null : "wrong_outcome";
                        } else {
                            reason = "unconfirmed";
                        }
                    } else if (!evidence.equals("validate") || !yl0.f(result, Boolean.TRUE)) {
                        // Reasons are tried in priority order: network change, missing attempt,
                        // replaced token, expiry, then outcome or quota.
                        if (currentEpoch != epochBefore) {
                            reason = "network_changed";
                        } else if (knownAttempt == null && !evidence.equals("begin")) {
                            // When key has no attempt, the same token under another identity is
                            // reported as owner_changed instead of no_attempt.
                            boolean ownedElsewhere = false;
                            for (Object item : localAttempts.entrySet()) {
                                final Map.Entry entry = (Map.Entry) item;
                                if (!yl0.f(entry.getKey(), key)
                                        && ((FallbackAttempt) entry.getValue()).token.equals(token)) {
                                    ownedElsewhere = true;
                                    break;
                                }
                            }
                            reason = ownedElsewhere ? "owner_changed" : "no_attempt";
                        } else if (token != null
                                && knownAttempt != null
                                && !knownAttempt.token.equals(token)) {
                            reason = "replaced";
                        } else if (knownAttempt != null
                                && (knownAttempt.bootId != localClock.bootId()
                                || SystemClock.elapsedRealtime() > knownAttempt.expiresAt)) {
                            reason = "expired";
                        } else if (!evidence.equals("begin")) {
                            final FallbackOutcome outcome = knownAttempt != null ? knownAttempt.outcome : null;
                            if (outcome == null || outcome == FallbackOutcome.UNCONFIRMED) {
                                reason = "unconfirmed";
                            } else if (!outcome.isEarned()) {
                                reason = "wrong_outcome";
                            } else {
                                reason = "quota";
                            }
                        } else if (!offerGone) {
                            reason = "unconfirmed";
                        } else {
                            reason = "quota";
                        }
                    } else {
                        reason = null;
                    }
                } else {
                    reason = null;
                }

                // The action reports where the config came from: a local builtin override, a
                // policy without a remote config or no override at all, or a remote policy.
                String action = "apply";
                if (override != null) {
                    if (override.localBuiltin) {
                        action = "local_builtin";
                    } else if (override.remoteConfig == null) {
                        action = "use_builtin";
                    }
                } else {
                    action = "use_builtin";
                }

                // Durations are reported in whole minutes, so 1,800,000 ms is reported as 30.
                final nw0 telemetry = new nw0();
                telemetry.put("evidence", evidence);
                telemetry.put("result", reason == null ? "success" : "blocked");
                telemetry.put("revision", override != null ? override.revision : 0L);
                telemetry.put("builtin", (override != null ? override.remoteConfig : null) == null);
                telemetry.put("action", action);
                telemetry.put("fallback_enabled", config.fallbackEnabled);
                telemetry.put("fallback_minutes", config.fallbackDurationMs / 60000L);
                telemetry.put("fallback_extensions", config.fallbackExtensions);
                telemetry.put("fallback_daily_cap_minutes", config.fallbackDailyCapMs / 60000L);
                if (reason != null) {
                    telemetry.put("evidence_reason", reason);
                }
                telemetry.put("epoch_before", epochBefore);
                telemetry.put("epoch_after", currentEpoch);
                telemetry.put("epoch_changed", epochBefore != currentEpoch);
                if (before != null) {
                    telemetry.put("quota_grants_before", before.c);
                    telemetry.put("quota_granted_ms_before", before.d);
                }
                telemetry.put("quota_grants_after", after.c);
                telemetry.put("quota_granted_ms_after", after.d);
                // For claim, replay is the yl0.f result of the before and after quota readings.
                if (evidence.equals("claim")) {
                    telemetry.put("replay", yl0.f(before, after));
                }
                // For finish, earned compares the current outcome with REWARDED, and repeated
                // shows that an outcome already existed before this call.
                if (evidence.equals("finish")) {
                    telemetry.put("earned", (currentAttempt != null ? currentAttempt.outcome : null) == FallbackOutcome.REWARDED);
                    telemetry.put("repeated", (knownAttempt != null ? knownAttempt.outcome : null) != null);
                }

                // Route parameters and telemetry fields go out together in one event.
                Analytics.track("fallback_evidence", dx0.Y(routeParams, telemetry.b()));
            } catch (final Throwable ignored) {
            }
            return result;
        }

        // Failure path: the same bookkeeping as on success, but the result is always blocked and
        // the exception's code can decide the reason.
        try {
            final FallbackAttempt currentAttempt = (FallbackAttempt) localAttempts.get(key);
            if (currentAttempt != null
                    && (evidence.equals("begin") || currentAttempt.token.equals(token))) {
                localAttempts.put(key, FallbackAttempt.copyWith(currentAttempt, null, routeParams, 31));
            }

            final long currentEpoch = ((Number) epochAction.invoke()).longValue();
            final long epochBefore;
            if (evidence.equals("begin")) {
                epochBefore = currentAttempt != null
                        ? currentAttempt.epoch
                        : currentEpoch;
            } else {
                epochBefore = knownAttempt != null
                        ? knownAttempt.epoch
                        : currentEpoch;
            }

            final y41 after = this.snapshotNotification(localStore.load(key));
            final AccessPolicy override = (AccessPolicy) this.overrides.get(key);
            final FallbackConfig config = override != null
                    ? override.applyTo(new FallbackConfig(0L, 0L, 0L, 1023))
                    : new FallbackConfig(0L, 0L, 0L, 1023);
            final boolean offerGone = !(((Number) after.c).intValue() < config.fallbackExtensions + 1
                    && ((Number) after.d).longValue() <= config.fallbackDailyCapMs - config.fallbackDurationMs);

            // Only a CheckException carries a code; any other Throwable leaves nativeCode null and
            // falls through to the generic chain.
            final VpnException checkFailure = failure instanceof VpnException ? (VpnException) failure : null;
            final String nativeCode = checkFailure != null ? checkFailure.code : (String) null;

            String reason;
            // Network and ownership codes from the failure take precedence over the attempt-based
            // reasons below.
            if (yl0.f(nativeCode, "NO_INTERNET")) {
                reason = "no_internet";
            } else if (yl0.f(nativeCode, "INTERNET_UNVERIFIED")) {
                reason = "internet_unverified";
            } else if (nativeCode != null && pp1.P(nativeCode, "ACCESS_OWNER", false)
                    || yl0.f(nativeCode, "ACCESS_OWNER_CHANGED")) {
                reason = "owner_changed";
            } else if (currentEpoch != epochBefore) {
                reason = "network_changed";
            } else if (knownAttempt == null && !evidence.equals("begin")) {
                boolean ownedElsewhere = false;
                for (Object item : localAttempts.entrySet()) {
                    final Map.Entry entry = (Map.Entry) item;
                    if (!yl0.f(entry.getKey(), key)
                            && ((FallbackAttempt) entry.getValue()).token.equals(token)) {
                        ownedElsewhere = true;
                        break;
                    }
                }
                reason = ownedElsewhere ? "owner_changed" : "no_attempt";
            } else if (token != null
                    && knownAttempt != null
                    && !knownAttempt.token.equals(token)) {
                reason = "replaced";
            } else if (knownAttempt != null
                    && (knownAttempt.bootId != localClock.bootId()
                    || SystemClock.elapsedRealtime() > knownAttempt.expiresAt)) {
                reason = "expired";
            } else if (!evidence.equals("begin")
                    && !yl0.f(nativeCode, "ACCESS_FALLBACK_LIMIT")) {
                final FallbackOutcome outcome = knownAttempt != null ? knownAttempt.outcome : null;
                if (outcome != null && outcome != FallbackOutcome.UNCONFIRMED) {
                    reason = outcome.isEarned() ? "quota" : "wrong_outcome";
                } else {
                    reason = "unconfirmed";
                }
            } else if (offerGone) {
                reason = "quota";
            } else {
                reason = "unconfirmed";
            }

            String action = "apply";
            if (override != null) {
                if (override.localBuiltin) {
                    action = "local_builtin";
                } else if (override.remoteConfig == null) {
                    action = "use_builtin";
                }
            } else {
                action = "use_builtin";
            }

            final nw0 telemetry = new nw0();
            telemetry.put("evidence", evidence);
            telemetry.put("result", "blocked");
            telemetry.put("revision", override != null ? override.revision : 0L);
            telemetry.put("builtin", (override != null ? override.remoteConfig : null) == null);
            telemetry.put("action", action);
            telemetry.put("fallback_enabled", config.fallbackEnabled);
            telemetry.put("fallback_minutes", config.fallbackDurationMs / 60000L);
            telemetry.put("fallback_extensions", config.fallbackExtensions);
            telemetry.put("fallback_daily_cap_minutes", config.fallbackDailyCapMs / 60000L);
            telemetry.put("evidence_reason", reason);
            if (nativeCode != null) {
                telemetry.put("native_code", nativeCode);
            }
            telemetry.put("epoch_before", epochBefore);
            telemetry.put("epoch_after", currentEpoch);
            telemetry.put("epoch_changed", epochBefore != currentEpoch);
            if (before != null) {
                telemetry.put("quota_grants_before", before.c);
                telemetry.put("quota_granted_ms_before", before.d);
            }
            telemetry.put("quota_grants_after", after.c);
            telemetry.put("quota_granted_ms_after", after.d);
            if (evidence.equals("finish")) {
                telemetry.put("earned", (currentAttempt != null ? currentAttempt.outcome : null) == FallbackOutcome.REWARDED);
                telemetry.put("repeated", (knownAttempt != null ? knownAttempt.outcome : null) != null);
            }

            Analytics.track("fallback_evidence", dx0.Y(routeParams, telemetry.b()));
        } catch (final Throwable ignored) {
        }
        // The original failure is rethrown as it is, checked or not, once telemetry is done.
        throw sneakyThrow(failure);
    }

    /**
     * Reads the fallback quota counters for telemetry. Grants and granted ms are returned only
     * while the quota window is still running; a missing snapshot, a missing quota or an elapsed
     * window all give 0 and 0.
     */
    public final y41 snapshotNotification(final AccessSnapshot snapshot) {
        FallbackQuota activeQuota = null;
        if (snapshot != null) {
            final FallbackQuota quota = snapshot.fallbackQuota;
            if (quota != null && this.remainingMs(quota.window) > 0L) {
                activeQuota = quota;
            }
        }
        final Integer grants = activeQuota != null ? activeQuota.grants : 0;
        final Long grantedMs = activeQuota != null ? activeQuota.grantedMs : 0L;
        return new y41(grants, grantedMs);
    }

    /**
     * Builds the Event for key from restore, so as a side effect it can save recovered or expired
     * state and fire the expired listener. Every call bumps sequence, even for an identity with
     * nothing stored.
     */
    public final Event snapshot(AccessIdentity key) {
        final AccessSnapshot storedSnapshot = this.restore(key);
        final long nextSequence = this.sequence + 1L;
        this.sequence = nextSequence;
        final java.util.LinkedHashMap overridesMap = this.overrides;
        final AccessPolicy configuredPolicyView = (AccessPolicy) overridesMap.get(key);
        final FallbackConfig configuredPolicy = configuredPolicyView != null
                ? configuredPolicyView.applyTo(new FallbackConfig(0L, 0L, 0L, 1023))
                : new FallbackConfig(0L, 0L, 0L, 1023);
        // With no stored period the state is NONE, and fallback availability is decided from the
        // config alone.
        if (storedSnapshot == null) {
            final boolean fallbackAllowed = this.canReplayFallback(null, configuredPolicy);
            return new Event(AccessState.NONE, null, 0L, 0L, null, 0L, null, 0L, false, 0L, 0L, nextSequence, fallbackAllowed, false, null, 58880);
        }
        final Cooldown rewardedLock = storedSnapshot.rewardedCooldown;
        final Cooldown freeLock = storedSnapshot.freeCooldown;
        final AccessState state = storedSnapshot.state;
        // An ACTIVE period from an earlier boot that restore could not recover keeps its type and
        // granted ms but shows no remaining time, and no fallback is offered.
        if (this.hasClockChanged(storedSnapshot)) {
            final long freeRemainingMs = this.remainingMs(freeLock);
            final long rewardedRemainingMs = this.remainingMs(rewardedLock);
            return new Event(state, storedSnapshot.type, storedSnapshot.grantedMs, 0L, null, 0L, null, storedSnapshot.revision, false, freeRemainingMs, rewardedRemainingMs, nextSequence, false, true, false, null, 53248);
        }

        final int ordinal = state.ordinal();
        long remainingMs;
        // Ordinal 1 reports readyMs, which does not count down. Ordinal 2 counts activeUntil down
        // against elapsedRealtime with a floor of 0, and other states have no time. For example,
        // activeUntil 5,000,000 with now at 4,400,000 leaves 600,000.
        if (ordinal == 1) {
            remainingMs = storedSnapshot.readyMs;
        } else if (ordinal == 2) {
            final Long expiresAt = storedSnapshot.activeUntil;
            remainingMs = expiresAt - SystemClock.elapsedRealtime();
            if (remainingMs < 0L) {
                remainingMs = 0L;
            }
        } else {
            remainingMs = 0L;
        }

        // The wall-clock end is now plus the remaining time, so it moves if the device clock is
        // changed.
        final Long accessUntil = state == AccessState.ACTIVE
                ? Long.valueOf(addChecked(System.currentTimeMillis(), remainingMs))
                : null;
        // The test is inclusive, so with warningMs 600,000 a period with exactly 600,000 ms left
        // already counts as expiring soon.
        final boolean expiringSoon = state == AccessState.ACTIVE && remainingMs <= storedSnapshot.warningMs;
        final long freeRemainingMs = this.remainingMs(freeLock);
        final long rewardedRemainingMs = this.remainingMs(rewardedLock);
        final AccessPolicy activePolicy;
        final RemoteAccessConfig remoteConfig;
        final long activeRemainingMs;
        // Unless the remote config keeps a separate rewarded cooldown, an active period is shown
        // as rewarded wait, and the larger of the two values is used.
        if (state == AccessState.ACTIVE
                && (activePolicy = (AccessPolicy) overridesMap.get(key)) != null
                && (remoteConfig = activePolicy.remoteConfig) != null
                && !remoteConfig.extendActivePeriod) {
            activeRemainingMs = remainingMs;
        } else {
            activeRemainingMs = 0L;
        }
        final long shownRewardedMs = Math.max(rewardedRemainingMs, activeRemainingMs);
        final boolean fallbackAllowed = this.canReplayFallback(storedSnapshot, configuredPolicy);
        boolean fallbackEvidenceBlocked = false;
        // Blocked means the fallback could otherwise be offered but its live quota has reached the
        // grant count or the daily cap; once the window has elapsed, the quota no longer counts.
        if (configuredPolicy.fallbackEnabled
                && !this.hasClockChanged(storedSnapshot)
                && state != AccessState.READY
                && (state != AccessState.ACTIVE || configuredPolicy.allowWhileActive)) {
            FallbackQuota quota = storedSnapshot.fallbackQuota;
            if (quota != null) {
                if (this.remainingMs(quota.window) <= 0L) {
                    quota = null;
                }
                if (quota != null
                        && (quota.grants >= configuredPolicy.fallbackExtensions + 1
                        || quota.grantedMs > configuredPolicy.fallbackDailyCapMs - configuredPolicy.fallbackDurationMs)) {
                    fallbackEvidenceBlocked = true;
                }
            }
        }
        final Boolean extendable = this.canExtend(storedSnapshot, configuredPolicy);
        return new Event(state, storedSnapshot.type, storedSnapshot.grantedMs, storedSnapshot.readyMs, storedSnapshot.activeUntil, remainingMs, accessUntil, storedSnapshot.revision, expiringSoon, freeRemainingMs, shownRewardedMs, nextSequence, fallbackAllowed, fallbackEvidenceBlocked, extendable, 8192);
    }

    /**
     * Synchronized so a reader sees an owner that was written under the lock.
     */
    public final synchronized AccessIdentity getOwner() {
        return this.owner;
    }

    /**
     * Adopts the policy and owner and returns the current Event with expiry scheduled, without
     * notifying stateListener.
     */
    public final synchronized Event grantNow(
            final AccessIdentity key,
            final AccessPolicy policy
    ) {
        if (policy != null) {
            this.cacheOverride(key, policy);
        }

        this.setOwner(key);
        final Event event = this.snapshot(key);
        this.scheduleExpiry(key, event);
        return event;
    }

    /**
     * Refreshes and announces the period only when key is non-null, no other owner is set and the
     * yl0.f check of session.c against key holds. Otherwise it returns null and changes nothing.
     */
    public final synchronized Event grantIfOwner(final AccessIdentity key) {
        if (key != null && (this.owner == null || this.owner.equals(key)) && (this.session == null || yl0.f(this.session.c, key))) {
            this.setOwner(key);
            final Event event = this.snapshot(key);
            this.scheduleExpiry(key, event);
            this.stateListener.invoke(event);
            return event;
        } else {
            return null;
        }
    }

    /**
     * Opens a session for key once requireValid confirms access; a second start while a session
     * exists fails with VPN_BUSY. durationMs is stored as the session token and has to be passed
     * again to stop and clearIfMatches.
     */
    public final synchronized void start(
            final AccessIdentity key,
            final long durationMs
    ) throws VpnException {
        // setOwner runs first; if it refuses because another session exists, the VPN_BUSY check
        // below rejects the call anyway.
        this.setOwner(key);
        if (this.session != null) {
            throw new VpnException("VPN_BUSY", "VPN уже запускается или работает",
                    null, null, null, null, null, null, 252);
        } else {
            requireValid(this.snapshot(key));
            this.session = new y41(key, Long.valueOf(durationMs));
            this.expiryNotified = false;
            // A READY period starts running with its session: ACTIVE for its readyMs from now. The
            // snapshot above has already reconciled and saved the stored record.
            final AccessSnapshot ready = this.store.load(key);
            if (ready != null && ready.state == AccessState.READY) {
                this.store.save(AccessSnapshot.copyWith(ready, AccessState.ACTIVE,
                        addChecked(SystemClock.elapsedRealtime(), ready.readyMs), 0L,
                        addChecked(ready.revision, 1L), false, null, null, null, null, null, 260672));
            }
            // A second snapshot, taken once the session exists, lets scheduleExpiry arm the timer;
            // this call bumps sequence again.
            this.scheduleExpiry(key, this.snapshot(key));
        }
    }

    /**
     * Checks that the running session may continue. No session throws ACCESS_PERIOD_REQUIRED, and
     * a different token or an expiry already reported throws CancellationException; otherwise
     * access is revalidated. The session itself stays in place.
     */
    public final synchronized void stop(final long durationMs) {
        final y41 session;
        if ((session = this.session) == null) {
            throw sneakyThrow(new VpnException("ACCESS_PERIOD_REQUIRED", "Требуется период доступа к VPN",
                    null, null, null, null, null, null, 252));
        } else {
            final long sessionToken = ((Number) session.d).longValue();
            if (sessionToken == durationMs && !this.expiryNotified) {
                requireValid(this.snapshot((AccessIdentity) session.c));
            } else {
                throw new CancellationException();
            }
        }
    }

    /**
     * The current Event of the identity whose session clearIfMatches just ended, with expiry scheduled, or
     * null when there is none or another owner has taken over. Each ended session is handed out
     * once.
     */
    public final synchronized Event takePending() {
        final AccessIdentity key = this.pendingOwner;
        this.pendingOwner = null;
        if (key == null || this.owner != null && !this.owner.equals(key)) {
            return null;
        }
        final Event event = this.snapshot(key);
        this.scheduleExpiry(key, event);
        return event;
    }

    /**
     * Identity of the session ended by clearIfMatches, until takePending reads it.
     */
    public AccessIdentity pendingOwner;

    /**
     * Turns an Event into an exception: unverified time is checked first, then missing access,
     * with EXPIRED told apart from every other state.
     */
    public static void requireValid(
            final Event e
    ) {
        if (e.timeUnverified) {
            throwUnverifiedAccessTime();
        }

        if (!e.hasAccess()) {
            final AccessState state = e.state;
            throw sneakyThrow(new VpnException(
                    state == AccessState.EXPIRED ? "ACCESS_EXPIRED" : "ACCESS_PERIOD_REQUIRED",
                    state == AccessState.EXPIRED
                            ? "Период доступа к VPN закончился"
                            : "Требуется период доступа к VPN",
                    null, null, null, null, null, null, 252
            ));
        }
    }

    /**
     * Returns a trusted wall-clock reading pinned to the current elapsedRealtime. A stored anchor
     * is reused only on the same boot and only if elapsedRealtime is not below its elapsedAt; it
     * is then advanced by the time since, so trustedTime 1,000,000 at elapsedAt 50,000 read at
     * 80,000 gives 1,030,000. Otherwise the trusted lookup is asked, and null is returned when it
     * has nothing.
     */
    public final TimeAnchor resolveTimer(final AccessIdentity key, final AccessSnapshot snapshot) {
        TimeAnchor anchor;
        if (snapshot == null
                || (anchor = snapshot.timeAnchor) == null
                || snapshot.bootId != this.clock.bootId()
                || SystemClock.elapsedRealtime() < anchor.elapsedMs) {
            anchor = null;
        }
        final long trustedTime;
        if (anchor != null) {
            trustedTime = addChecked(anchor.utcMs, SystemClock.elapsedRealtime() - anchor.elapsedMs);
        } else {
            final Long lookedUpTime = (Long) this.recoveryTimeLookup.invoke(key);
            if (lookedUpTime == null) {
                return null;
            }
            trustedTime = lookedUpTime;
        }
        return new TimeAnchor(trustedTime, SystemClock.elapsedRealtime());
    }

    /**
     * Loads and reconciles the stored period for key and persists any change. Returns null when
     * nothing is stored or the stored owner differs from key. The steps run in order: reboot
     * recovery, expiry, anchor refresh, free, rewarded and quota cooldown refresh, a save only if
     * the snapshot was replaced, and finally the once-per-session expiry notification.
     */
    public final AccessSnapshot restore(AccessIdentity key) {
        final CompositeHandler localStore = this.store;
        final AccessSnapshot storedSnapshot = localStore.load(key);
        if (storedSnapshot == null) {
            return null;
        }
        final long highestKnownTokenCount = storedSnapshot.revision;
        final AccessType accessType = storedSnapshot.type;
        if (storedSnapshot.owner.equals(key)) {
            final boolean redrawnFromPreviousBoot = storedSnapshot.bootId != this.clock.bootId();
            final java.util.LinkedHashSet recovering = this.recovering;

            // recovering.add is true only the first time, so repeated reads during one pending
            // recovery track started only once.
            if (redrawnFromPreviousBoot
                    && recovering.add(key)) {
                Analytics.track("vpn_recovery", dx0.U(new y41[]{
                        new y41("stage", "access"),
                        new y41("result", "started"),
                        new y41("access_type", accessType.name())
                }));
            }

            AccessSnapshot recoveredSnapshot;
            recovered:
            {
                // An ACTIVE period that spans a reboot can resume only through trusted time. The
                // remaining time is what was left at the anchor minus the trusted time that has
                // passed since. For example, an anchor at elapsed 100,000 with trusted time
                // 5,000,000 and until 1,900,000 leaves 1,800,000. After a reboot at elapsed
                // 60,000, a trusted 5,900,000 passes the 5,060,000 bound and leaves 900,000, so
                // activeUntil becomes 960,000.
                if (redrawnFromPreviousBoot
                        && storedSnapshot.state == AccessState.ACTIVE) {
                    final TimeAnchor storedAnchor = storedSnapshot.timeAnchor;
                    final Long authenticatedWallNow = (Long) this.recoveryTimeLookup.invoke(key);
                    if (storedAnchor != null) {
                        final long anchorElapsed = storedAnchor.elapsedMs;
                        final long anchorTime = storedAnchor.utcMs;
                        // The trusted time must have advanced at least as far as the uptime since reboot
                        if (authenticatedWallNow != null
                                && authenticatedWallNow >= addChecked(anchorTime, SystemClock.elapsedRealtime())) {
                            final Long until = storedSnapshot.activeUntil;
                            final long leftAtAnchor = (until != null ? until.longValue() : anchorElapsed) - anchorElapsed;
                            long remainingElapsedMs = (leftAtAnchor < 0L ? 0L : leftAtAnchor) - (authenticatedWallNow - anchorTime);
                            if (remainingElapsedMs < 0L) {
                                remainingElapsedMs = 0L;
                            }
                            // A period fully used up during the downtime comes back EXPIRED and is
                            // tracked as access_expired instead of as a recovery.
                            final AccessState nextState = remainingElapsedMs > 0L ? AccessState.ACTIVE : AccessState.EXPIRED;
                            final long nextUntil = addChecked(SystemClock.elapsedRealtime(), remainingElapsedMs);
                            final long nextBootId = this.clock.bootId();
                            final TimeAnchor nextAnchor = new TimeAnchor(authenticatedWallNow, SystemClock.elapsedRealtime());
                            final long nextRevision = addChecked(highestKnownTokenCount, 1L);
                            recoveredSnapshot = AccessSnapshot.copyWith(
                                    storedSnapshot,
                                    nextState,
                                    nextUntil,
                                    nextBootId,
                                    nextRevision,
                                    false,
                                    null,
                                    null,
                                    null,
                                    nextAnchor,
                                    null,
                                    196381
                            );
                            recovering.remove(key);
                            Analytics.track(remainingElapsedMs > 0L ? "vpn_recovery" : "access_expired", dx0.U(new y41[]{
                                    new y41("stage", "access"),
                                    new y41("result", "success"),
                                    new y41("access_type", accessType.name())
                            }));
                            break recovered;
                        }
                    }
                    // Without a trusted time, or with one that is too early, the stored snapshot
                    // is returned unsaved and stays marked for recovery; hasClockChanged then
                    // treats it as unverified until a later read succeeds.
                    Analytics.track("vpn_recovery", dx0.U(new y41[]{
                            new y41("stage", "access"),
                            new y41("result", "blocked"),
                            new y41("access_type", accessType.name())
                    }));
                    return storedSnapshot;
                }
                // Non-active periods have no running deadline, so they are only moved onto the new
                // boot with a fresh anchor and a revision bump.
                if (redrawnFromPreviousBoot) {
                    recovering.remove(key);
                    final long nextBootId = this.clock.bootId();
                    final TimeAnchor timeAnchor = this.resolveTimer(key, null);
                    recoveredSnapshot = AccessSnapshot.copyWith(
                            storedSnapshot,
                            null,
                            null,
                            nextBootId,
                            addChecked(highestKnownTokenCount, 1L),
                            false,
                            null,
                            null,
                            null,
                            timeAnchor,
                            null,
                            196415);
                } else {
                    recoveredSnapshot = storedSnapshot;
                }
            }

            final Long until = recoveredSnapshot.activeUntil;
            // A missing activeUntil counts as ended.
            final boolean shouldExpire = recoveredSnapshot.state == AccessState.ACTIVE
                    && (until == null || SystemClock.elapsedRealtime() >= until);

            if (shouldExpire) {
                recoveredSnapshot = AccessSnapshot.copyWith(recoveredSnapshot,
                        AccessState.EXPIRED,
                        null,
                        0L,
                        addChecked(recoveredSnapshot.revision, 1L),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        261997);
            }

            // The anchor is rewritten only when there is none or the stored one is at least 60,000
            // ms old in elapsed time, which limits saves on frequent reads.
            final TimeAnchor renewedAnchor = this.resolveTimer(key, recoveredSnapshot);
            if (renewedAnchor != null) {
                final TimeAnchor storedAnchor = recoveredSnapshot.timeAnchor;
                if (storedAnchor == null
                        || renewedAnchor.elapsedMs - storedAnchor.elapsedMs >= 60000L) {
                    recoveredSnapshot = AccessSnapshot.copyWith(
                            recoveredSnapshot,
                            null, null, 0L, 0L, false, null, null, null,
                            renewedAnchor, null, 196607);
                }
            }

            final boolean freeLockInitialized = recoveredSnapshot.freeCooldownInitialized;
            final Cooldown storedFreeLock = recoveredSnapshot.freeCooldown;
            // A FREE snapshot whose free cooldown was never initialized gets one of 86,400,000 ms
            // starting now, and the cooldown is then reconciled with no ceiling. The snapshot is
            // rewritten on this first pass or when reconciliation changed the cooldown.
            final Cooldown freeLock = this.refreshDeadline(
                    storedFreeLock == null
                            ? (!freeLockInitialized && recoveredSnapshot.type == AccessType.FREE)
                            ? new Cooldown(
                                    86400000L,
                                    SystemClock.elapsedRealtime(),
                                    this.clock.bootId(),
                                    null,
                                    null
                            )
                            : null
                            : storedFreeLock,
                    renewedAnchor,
                    Long.MAX_VALUE
            );

            if (!freeLockInitialized
                    || !yl0.f(freeLock, storedFreeLock)) {
                recoveredSnapshot = AccessSnapshot.copyWith(recoveredSnapshot, (AccessState) null,
                        (Long) null, 0L, 0L, false,
                        freeLock, null, null, null, null, 255999);
            }

            final boolean rewardedLockInitialized = recoveredSnapshot.rewardedCooldownInitialized;
            final Cooldown rewardedLock = recoveredSnapshot.rewardedCooldown;

            // A REWARDED snapshot without an initialized rewarded cooldown gets one as long as its
            // remaining rewarded time. When createdAt is null, that same time also caps the
            // refresh.
            Cooldown freshRewardedLock;
            if (rewardedLock == null) {
                if (!rewardedLockInitialized && recoveredSnapshot.type == AccessType.REWARDED) {
                    freshRewardedLock = new Cooldown(
                            this.remainingRewardedMs(recoveredSnapshot),
                            SystemClock.elapsedRealtime(),
                            this.clock.bootId(),
                            null,
                            null
                    );
                } else {
                    freshRewardedLock = null;
                }
            } else {
                freshRewardedLock = rewardedLock;
            }

            final Cooldown refreshedRewardedLock = this.refreshDeadline(
                    freshRewardedLock,
                    renewedAnchor,
                    freshRewardedLock != null && freshRewardedLock.grantedWallMs == null
                            ? this.remainingRewardedMs(recoveredSnapshot)
                            : Long.MAX_VALUE
            );

            if (!rewardedLockInitialized
                    || !yl0.f(refreshedRewardedLock, rewardedLock)) {
                recoveredSnapshot = AccessSnapshot.copyWith(recoveredSnapshot, (AccessState) null,
                        (Long) null, 0L, 0L, false, null, refreshedRewardedLock, null, null,
                        null, 237567);
            }

            // The fallback quota window is reconciled the same way, and the quota is rebuilt with
            // its counters when the window changed.
            final FallbackQuota quota = recoveredSnapshot.fallbackQuota;
            if (quota != null) {
                final Cooldown quotaLock = quota.window;
                final Cooldown refreshedQuotaLock = this.refreshDeadline(
                        quotaLock,
                        renewedAnchor,
                        Long.MAX_VALUE
                );

                if (!refreshedQuotaLock.equals(quotaLock)) {
                    recoveredSnapshot = AccessSnapshot.copyWith(
                            recoveredSnapshot,
                            (AccessState) null,
                            (Long) null,
                            0L, 0L, false,
                            null, null,
                            new FallbackQuota(
                                    refreshedQuotaLock,
                                    quota.grants,
                                    quota.grantedMs
                            ),
                            null, null,
                            229375
                    );
                }
            }

            // This is a reference comparison: the store is written only when some step replaced
            // the snapshot.
            if (recoveredSnapshot != storedSnapshot) {
                localStore.save(recoveredSnapshot);
            }

            if (shouldExpire) {
                Analytics.track("access_expired", Collections.singletonMap("access_type", accessType.name()));
            }

            // Fires for the running session when yl0.f holds for its c and key, and only once,
            // because expiryNotified blocks repeats until start runs again.
            if (recoveredSnapshot.state == AccessState.EXPIRED) {
                final y41 session = this.session;
                if (yl0.f(session != null ? (AccessIdentity) session.c : null, key)
                        && !this.expiryNotified) {
                    this.expiryNotified = true;
                    this.expiredListener.invoke(this.session.d);
                }
            }
            return recoveredSnapshot;
        }

        Log3.warn("ACCESS_STORAGE_ERROR", "Не совпадает владелец VPN-периода");
        return null;
    }

    /**
     * Arms the expiry timer for an ACTIVE Event whose time is verified, and cancels it otherwise
     * by passing null. The first time the remaining time is at or below warningMs, warningSent is
     * saved, timeoutListener gets the remaining ms, and from then on the timer targets
     * activeUntil. Before that it targets the warning point: activeUntil 2,000,000, warningMs
     * 300,000 and now 1,000,000 give 1,700,000, and the target is never earlier than now.
     */
    public final void scheduleExpiry(
            AccessIdentity key,
            Event visibleEvent
    ) {
        final long remainingMs = visibleEvent.remainingMs;
        if (!visibleEvent.timeUnverified && visibleEvent.state == AccessState.ACTIVE) {
            final CompositeHandler localStore = this.store;
            AccessSnapshot snapshot = localStore.load(key);

            final long warningMs = snapshot.warningMs;
            if (!snapshot.warningSent && remainingMs <= warningMs) {
                snapshot = AccessSnapshot.copyWith(snapshot, null, null, 0L, 0L, true,
                        null, null, null, null, null, 261631);
                // Saving before notifying keeps the warning from firing again after a restart.
                localStore.save(snapshot);
                this.timeoutListener.invoke(remainingMs);
            }

            Long expiresAt = snapshot.activeUntil;
            if (!snapshot.warningSent) {
                expiresAt = Math.max(SystemClock.elapsedRealtime(), expiresAt.longValue() - warningMs);
            }

            this.expiryListener.invoke(key, expiresAt);
        } else {
            this.expiryListener.invoke(key, null);
        }
    }

    /**
     * Remaining time of a REWARDED period only, capped at 7,200,000 ms; other types give 0.
     * Ordinal 1 uses readyMs and ordinal 2 uses the time until activeUntil, where a missing or
     * past deadline gives 0. For example, 9,000,000 ms of ready time is reported as 7,200,000.
     */
    public final long remainingRewardedMs(final AccessSnapshot snapshot) {
        long remaining = 0L;
        if (snapshot.type != AccessType.REWARDED) {
            return 0L;
        }
        final int ordinal = snapshot.state.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                final Long expiresAt = snapshot.activeUntil;
                final long left = (expiresAt != null ? expiresAt.longValue() : 0L) - SystemClock.elapsedRealtime();
                if (left >= 0L) {
                    remaining = left;
                }
            }
        } else {
            remaining = snapshot.readyMs;
        }

        return Math.min(7200000L, remaining);
    }

    /**
     * Reconciles a cooldown with elapsed time and an optional trusted anchor. The remaining time
     * is capped at ceilingMs. When an absolute deadline is known, or can be derived from an anchor
     * on the cooldown's boot, the time is also capped at that deadline minus the anchor time,
     * never below 0. A new cooldown with the reduced duration then starts now, unless the stored
     * one is kept.
     */
    public final Cooldown refreshDeadline(
            final Cooldown cooldown,
            final TimeAnchor timerAnchor,
            final long ceilingMs
    ) {
        TimeAnchor usableAnchor = timerAnchor;
        Long serverDeadline = null;
        if (cooldown == null) {
            return null;
        }
        final long cooldownBootId = cooldown.boot;
        final Long storedDeadline = cooldown.expiresUtcMs;
        // For example, a 600,000 ms cooldown set 30,000 ms ago gives 570,000; that 30,000 ms gap
        // keeps the stored object, while after 90,000 ms a new 510,000 ms cooldown is created.
        long limitedRemainingMs = Math.min(this.remainingMs(cooldown), ceilingMs);
        if (storedDeadline == null) {
            if (timerAnchor != null) {
                if (cooldownBootId != this.clock.bootId()) {
                    usableAnchor = null;
                }
                if (usableAnchor != null) {
                    // A cooldown without a deadline gains one as soon as an anchor on its boot
                    // exists, and the changed deadline forces a new object below.
                    serverDeadline = addChecked(usableAnchor.utcMs, limitedRemainingMs);
                }
            }
        } else {
            serverDeadline = storedDeadline;
        }

        if (timerAnchor != null && serverDeadline != null) {
            final long untilDeadline = serverDeadline - timerAnchor.utcMs;
            limitedRemainingMs = Math.min(limitedRemainingMs, untilDeadline < 0L ? 0L : untilDeadline);
        }

        // Keep the stored cooldown when it is still consistent with the current boot
        if (cooldownBootId == this.clock.bootId() && SystemClock.elapsedRealtime() >= cooldown.elapsedMs) {
            final long storedDuration = cooldown.remainingMs;
            // A cooldown that has just reached 0 is replaced, so a zero duration gets stored,
            // unless its stored duration was already 0 or less.
            if (storedDuration - limitedRemainingMs < 60000L
                    && (limitedRemainingMs != 0L || storedDuration <= 0L)
                    && yl0.f(serverDeadline, storedDeadline)) {
                return cooldown;
            }
        }

        return new Cooldown(
                limitedRemainingMs,
                SystemClock.elapsedRealtime(),
                this.clock.bootId(),
                cooldown.grantedWallMs,
                serverDeadline
        );
    }

    /**
     * Time counts down only on the cooldown's own boot and only when elapsedRealtime is not below
     * elapsedAt; otherwise the full stored duration is returned. For example, 600,000 ms set at
     * 1,000,000 and read at 1,250,000 leaves 350,000, with a floor of 0, and null gives 0.
     */
    public final long remainingMs(final Cooldown cooldown) {
        if (cooldown != null) {
            long remaining = cooldown.remainingMs;
            final long elapsedAt = cooldown.elapsedMs;
            if (cooldown.boot == this.clock.bootId() && SystemClock.elapsedRealtime() >= elapsedAt) {
                remaining -= SystemClock.elapsedRealtime() - elapsedAt;
                if (remaining < 0L) {
                    return 0L;
                }
            }
            return remaining;
        }
        return 0L;
    }

    /**
     * A running session for another identity leaves owner unchanged and throws
     * ACCESS_OWNER_CHANGED (Log3.warn throws).
     */
    public final void setOwner(AccessIdentity key) {
        final y41 session = this.session;
        if (session != null && !yl0.f(session.c, key)) {
            Log3.warn("ACCESS_OWNER_CHANGED", "Сначала отключите VPN прежней сессии");
        } else {
            // A new owner is kept in selected.bin, which VpnAccessManager.start restores at boot.
            if (!key.equals(this.owner)) {
                synchronized (this.store) {
                    CompositeHandler.invokeOrLogStorageError(new SelectionStateTask(this.store, key, 0));
                }
            }
            this.owner = key;
        }
    }

    /**
     * Only an ACTIVE period relies on elapsed time carrying on, so only ACTIVE across a boot
     * change counts as unverified; READY or EXPIRED periods never trigger it.
     */
    public final boolean hasClockChanged(AccessSnapshot visiblePeriod) {
        return visiblePeriod.state == AccessState.ACTIVE
                && visiblePeriod.bootId != this.clock.bootId();
    }

    /**
     * Fallback can be offered when it is enabled, time is verified, the period is not READY, an
     * ACTIVE period is allowed by allowWhileActive, and the live quota leaves room for one more
     * period. For example, extensions 2, daily cap 3,600,000 and duration 1,800,000 allow up to 2
     * grants and 1,800,000 granted ms; an elapsed quota window counts as 0 and 0.
     */
    public final boolean canReplayFallback(AccessSnapshot snapshot, FallbackConfig config) {
        if ((snapshot == null || !hasClockChanged(snapshot)) && config.fallbackEnabled) {
            FallbackQuota permittedAttempt = null;
            final AccessState state = snapshot != null ? snapshot.state : null;
            if (state != AccessState.READY
                    && (state != AccessState.ACTIVE || config.allowWhileActive)) {
                if (snapshot != null) {
                    final FallbackQuota quota = snapshot.fallbackQuota;
                    if (quota != null && remainingMs(quota.window) > 0L) {
                        permittedAttempt = quota;
                    }
                }

                if ((permittedAttempt != null ? permittedAttempt.grants : 0) < config.fallbackExtensions + 1
                        && (permittedAttempt != null ? permittedAttempt.grantedMs : 0L)
                        <= config.fallbackDailyCapMs - config.fallbackDurationMs) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Requires verified time and, for an ACTIVE period, allowWhileActive. With no rewarded
     * cooldown running it returns true. During the cooldown the window is warningMs from the
     * override or from config, at most 600,000 ms, and between 1 ms and the window must remain.
     * For example, with warningMs 900,000 the window is 600,000: 300,000 ms left passes and
     * 700,000 ms does not.
     */
    public final boolean canExtend(AccessSnapshot snapshot, FallbackConfig config) {
        if (snapshot == null || !hasClockChanged(snapshot)) {
            final AccessState state = snapshot != null ? snapshot.state : null;
            if (state != AccessState.ACTIVE || config.allowWhileActive) {
                final long rewardedRemainingMs = remainingMs(snapshot != null ? snapshot.rewardedCooldown : null);
                long activeRemainingMs = 0L;
                if (rewardedRemainingMs != 0L) {
                    final AccessIdentity key = snapshot != null ? snapshot.owner : null;
                    final AccessPolicy policy = (AccessPolicy) this.overrides.get(key);
                    final long extendWindowMs = Math.min(policy != null ? policy.warningMs : config.warningMs, 600000L);
                    final Long expiresAt;
                    final long until;
                    if (snapshot != null && (expiresAt = snapshot.activeUntil) != null) {
                        until = expiresAt;
                    } else {
                        until = 0L;
                    }
                    final long left = until - SystemClock.elapsedRealtime();
                    if (left >= 0L) {
                        activeRemainingMs = left;
                    }
                    // Only an active period that is about to end may be extended during the cooldown
                    if ((snapshot != null ? snapshot.state : null) != AccessState.ACTIVE
                            || 1L > activeRemainingMs
                            || activeRemainingMs > extendWindowMs) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A CheckException from the connectivity probe is tracked as a blocked physical_network
     * access, with known taken from a check of its code against NO_INTERNET, and then rethrown
     * unchanged.
     */
    public final void checkConnectivity(AccessType requestedType) {
        try {
            if (false) {
                throw (VpnException) null;
            }
            this.connectivityCheck.invoke();
        } catch (final VpnException blocked) {
            Analytics.track(
                    "physical_network",
                    dx0.U(new y41[]{
                            new y41("stage", "access"),
                            new y41("result", "blocked"),
                            new y41("access_type", requestedType.name()),
                            new y41("ready", Boolean.FALSE),
                            new y41("known", yl0.f(blocked.code, "NO_INTERNET"))
                    })
            );
            throw sneakyThrow(blocked);
        }
    }

    /**
     * Throws any Throwable without a throws clause, because the unchecked cast to T is erased and
     * checked exceptions pass through as they are. The declared RuntimeException return type lets
     * callers write throw sneakyThrow(...), so control visibly ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
