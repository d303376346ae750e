/*
 * Controller with two roles, selected by its constructor. Its Object-typed fields are cast per
 * method to whatever that constructor stored. In the overlay role, showOverlay turns the ad
 * request, response, audio state and host into a launched overlay. In the access role, start and
 * startOwned set the owner, then computeState calls updateRecord to load, expire, re-anchor and
 * save the stored record and builds a snapshot. notifyState then tells the owner callback when to
 * check again. The session pair of owner key and session id, together with the notified flag,
 * limits the expiry event to one firing per session.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.concurrent.CancellationException;

public final class VpnAccessController implements OverlayPresenter {
    /**
     * Access role: set once the expiry event for the running session has been posted, and reset by
     * start and clearSession. Overlay role: the flag that makes showOverlay read the audio state.
     */
    public boolean notified;
    /**
     * Access role: the owner key last accepted by setOwner. Overlay role: the placement handed to
     * the overlay when the request enables it.
     */
    public Object owner;
    public final Object config;
    public final Object settingsListener;
    public final Object clock;
    public final Object store;
    public final Object expiryListener;
    /**
     * Access role: pair of owner key and session id, or null when no session runs. Overlay role:
     * the callback passed to OverlayLauncher.launch.
     */
    public Object session;
    public final Object stateListener;

    /**
     * Overlay-role constructor; each field keeps the type given here, and only the overlay methods
     * cast it back.
     */
    public VpnAccessController(AdInfo adInfo, AdComponent adComponent, AdRequest sessionId,
                               OverlayHost owner, AdResponse state, boolean notified, AudioState granted, Placement adId, OverlayCallback requester) {
        this.clock = adInfo;
        this.store = adComponent;
        this.config = sessionId;
        this.expiryListener = owner;
        this.stateListener = state;
        this.notified = notified;
        this.settingsListener = granted;
        this.owner = adId;
        this.session = requester;
    }

    /**
     * Access-role constructor; owner and session start null and notified starts false.
     */
    public VpnAccessController(Clock clock, MultiTypeHolder store, OwnerCallback config,
                               PostEventAction expiryListener, PostEventAction stateListener, PostEventAction settingsListener) {
        this.clock = clock;
        this.store = store;
        this.config = config;
        this.expiryListener = expiryListener;
        this.stateListener = stateListener;
        this.settingsListener = settingsListener;
    }

    /**
     * Overflow does not wrap: it is reported and the sum becomes 0. For example, Long.MAX_VALUE +
     * 1 returns 0.
     */
    public static long safeAdd(long left, long right) {
        try {
            return Math.addExact(left, right);
        } catch (ArithmeticException e) {
            ErrorReporter.report("ACCESS_STORAGE_ERROR", "\u041d\u0435\u043A\u043E\u0440\u0440\u0435\u043A\u0442\u043D\u0430\u044F \u0434\u043B\u0438\u0442\u0435\u043B\u044C\u043D\u043E\u0441\u0442\u044C VPN-\u043F\u0435\u0440\u0438\u043E\u0434\u0430");
            return 0L;
        }
    }

    /**
     * Returns quietly for an accessible snapshot. Otherwise it throws a PreflightError coded
     * ACCESS_EXPIRED for the EXPIRED state and ACCESS_PERIOD_REQUIRED for any other state, such as
     * NONE. The catch rethrows it unchecked, so callers need not declare it.
     */
    public static void checkAccessActive(AccessSnapshot accessSnapshot) {
        try {
            if (accessSnapshot.isAccessible()) {
                return;
            }
            AccessState vpnAccessState = accessSnapshot.state;
            AccessState accessState = AccessState.EXPIRED;
            throw new PreflightError(vpnAccessState == accessState ? "ACCESS_EXPIRED" : "ACCESS_PERIOD_REQUIRED", vpnAccessState == accessState ? "\u041F\u0435\u0440\u0438\u043E\u0434 \u0434\u043E\u0441\u0442\u0443\u043F\u0430 \u043A VPN \u0437\u0430\u043A\u043E\u043D\u0447\u0438\u043B\u0441\u044F" : "\u0422\u0440\u0435\u0431\u0443\u0435\u0442\u0441\u044F \u043F\u0435\u0440\u0438\u043E\u0434 \u0434\u043E\u0441\u0442\u0443\u043F\u0430 \u043A VPN", 28);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Order matters: setOwner only reports an owner change and does not block it. A running
     * session or inactive access then aborts with an exception. Only after both checks pass is the
     * session recorded, notified cleared and the fresh state pushed to the owner callback.
     */
    public synchronized void start(OwnerKey ownerKey, long sessionId) throws PreflightError {
        setOwner(ownerKey);
        if (((NetworkPair) this.session) != null) {
            throw new PreflightError("", "VPN \u0443\u0436\u0435 \u0437\u0430\u043F\u0443\u0441\u043A\u0430\u0435\u0442\u0441\u044F \u0438\u043B\u0438 \u0440\u0430\u0431\u043E\u0442\u0430\u0435\u0442", 28);
        }
        checkAccessActive(computeState(ownerKey));
        this.session = new NetworkPair(ownerKey, Long.valueOf(sessionId));
        this.notified = false;
        notifyState(ownerKey, computeState(ownerKey));
    }

    /**
     * Passes only when sessionId matches the running session, its expiry has not been notified and
     * access is still active. No session throws the access-required error, and a wrong id or an
     * already-notified session throws CancellationException, all rethrown unchecked.
     */
    public synchronized void stopSession(long sessionId) {
        try {
            NetworkPair vpnSession = (NetworkPair) this.session;
            if (vpnSession == null) {
                throw new PreflightError("ACCESS_PERIOD_REQUIRED", "\u0422\u0440\u0435\u0431\u0443\u0435\u0442\u0441\u044F \u043F\u0435\u0440\u0438\u043E\u0434 \u0434\u043E\u0441\u0442\u0443\u043F\u0430 \u043A VPN", 28);
            }
            if (((Number) vpnSession.second).longValue() == sessionId && !this.notified) {
                checkAccessActive(computeState((OwnerKey) vpnSession.first));
                return;
            }
            throw new CancellationException();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Clears only on a matching id, so a stale id from an earlier session cannot end a newer one.
     * Resetting notified lets the next session fire its own expiry event.
     */
    public void clearSession(long sessionId) {
        NetworkPair vpnSession;
        synchronized (this) {
            vpnSession = (NetworkPair) this.session;
            if (vpnSession != null && ((Number) vpnSession.second).longValue() == sessionId) {
                this.session = null;
                this.notified = false;
            }
        }
    }

    /**
     * The record is refreshed first, so the snapshot reflects expiry and grant changes.
     */
    public AccessSnapshot computeState(OwnerKey ownerKey) {
        long remaining;
        AccessRecord accessRecord = updateRecord(ownerKey);
        if (accessRecord == null) {
            // No record, or one filed under another owner, yields a NONE snapshot with all times
            // zero.
            return new AccessSnapshot(AccessState.NONE, null, 0L, 0L, null, 0L, null, 0L, false, 0L, 0L);
        }
        AccessState accessState = accessRecord.state;
        int ordinal = accessState.ordinal();
        // State ordinal 1 reports the stored duration as remaining. Ordinal 2 reports expiresAt
        // minus elapsed realtime, floored at 0; for example, 10,000 minus 7,500 gives 2,500. Any
        // other state reports 0. The wall-clock end time and the warning flag are set only for
        // ACTIVE.
        if (ordinal != 1) {
            remaining = 0;
            if (ordinal == 2) {
                Long expiresAt = accessRecord.expiresAt;
                // A null expiresAt fails here with a NullPointerException instead of producing a
                // wrong remaining time.
                expiresAt.getClass();
                long longValue = expiresAt.longValue() - SystemClock.elapsedRealtime();
                if (longValue >= 0) {
                    remaining = longValue;
                }
            }
        } else {
            remaining = accessRecord.durationMs;
        }
        return new AccessSnapshot(accessRecord.state, accessRecord.type, accessRecord.issuedAt, accessRecord.durationMs, accessRecord.expiresAt, remaining, accessRecord.state == AccessState.ACTIVE ? Long.valueOf(safeAdd(System.currentTimeMillis(), remaining)) : null, accessRecord.generation, accessState == AccessState.ACTIVE && remaining <= accessRecord.warningThresholdMs, remainingMillis(accessRecord.freeGrant), remainingMillis(accessRecord.rewardedGrant));
    }

    /**
     * Non-rewarded records count as 0. Remaining is derived by state as in computeState and capped
     * at 7,200,000 ms, so three hours left yields two hours.
     */
    public long cappedRemaining(AccessRecord accessRecord) {
        if (accessRecord.type != AccessType.REWARDED) {
            return 0L;
        }
        int ordinal = accessRecord.state.ordinal();
        long longValue = ordinal != 1 ? (ordinal == 2 ? Math.max(0L, (accessRecord.expiresAt != null ? accessRecord.expiresAt.longValue() : 0L) - SystemClock.elapsedRealtime()) : 0L) : accessRecord.durationMs;
        return Math.min(7200000L, longValue);
    }

    /**
     * A grant from the current boot that started at or before now loses the time elapsed since its
     * start, floored at 0. For example, 86,400,000 ms started 1,000 ms ago leaves 86,399,000. A
     * grant from another boot, or one with a future start, returns its full duration, and null
     * returns 0.
     */
    public long remainingMillis(TimeGrant timeGrant) {
        Clock clock = (Clock) this.clock;
        if (timeGrant == null) {
            return 0L;
        }
        long amount = timeGrant.durationMs;
        long startedAt = timeGrant.startedAt;
        return (timeGrant.bootId == clock.bootId() && SystemClock.elapsedRealtime() >= startedAt && (amount = amount - (SystemClock.elapsedRealtime() - startedAt)) < 0) ? 0L : amount;
    }

    /**
     * Brings the owner's stored record up to date, persists it only if something changed, and
     * posts the expiry event for the running session.
     */
    public AccessRecord updateRecord(OwnerKey ownerKey) {
        Clock clock = (Clock) this.clock;
        MultiTypeHolder accessStore = (MultiTypeHolder) this.store;
        AccessRecord stored = accessStore.find(ownerKey);
        if (stored == null) {
            return null;
        }
        long generation = stored.generation;
        Long expiresAt = stored.expiresAt;
        // A record whose owner differs from the requested key is reported and treated as absent.
        if (!stored.owner.equals(ownerKey)) {
            ErrorReporter.report("ACCESS_STORAGE_ERROR", "\u041D\u0435 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0432\u043B\u0430\u0434\u0435\u043B\u0435\u0446 VPN-\u043F\u0435\u0440\u0438\u043E\u0434\u0430");
            return null;
        }
        AccessRecord current = stored;
        // Elapsed-realtime anchors do not survive a boot id change. On a change, an active record
        // is expired and any other record takes the new boot id, and both bump the generation.
        boolean deviceChanged = current.bootId != clock.bootId();
        // An ACTIVE record also expires when it has no expiry time or its expiry has passed.
        if (current.state == AccessState.ACTIVE && (deviceChanged || expiresAt == null || SystemClock.elapsedRealtime() >= expiresAt)) {
            current = AccessRecord.copy(current, AccessState.EXPIRED, null, clock.bootId(), safeAdd(generation, 1L), false, null, null, 32557);
        } else if (deviceChanged) {
            current = AccessRecord.copy(current, null, null, clock.bootId(), safeAdd(generation, 1L), false, null, null, 32575);
        }
        TimeGrant vpnTimeGrant = current.freeGrant;
        // A free record that never saved a grant receives a fresh 86,400,000 ms grant starting
        // now.
        if (vpnTimeGrant == null && !current.freeGrantSaved && current.type == AccessType.FREE) {
            vpnTimeGrant = new TimeGrant(86400000L, SystemClock.elapsedRealtime(), clock.bootId(), null);
        }
        long remaining = remainingMillis(vpnTimeGrant);
        // Re-anchor the grant after a reboot, a clock step back or a drift of a minute or more.
        if (vpnTimeGrant != null && (vpnTimeGrant.bootId != clock.bootId() || SystemClock.elapsedRealtime() < vpnTimeGrant.startedAt || vpnTimeGrant.durationMs - remaining >= 60000 || (remaining == 0 && vpnTimeGrant.durationMs > 0))) {
            vpnTimeGrant = new TimeGrant(remaining, SystemClock.elapsedRealtime(), clock.bootId(), vpnTimeGrant.origin);
        }
        // The grant is written back when it was never saved or differs from the stored one.
        if (!current.freeGrantSaved || !StringUtils2.areEqual(vpnTimeGrant, current.freeGrant)) {
            current = AccessRecord.copy(current, null, null, 0L, 0L, false, vpnTimeGrant, null, 26623);
        }
        TimeGrant vpnRewardedGrant = current.rewardedGrant;
        // A rewarded record without a saved grant seeds one from its capped remaining time.
        if (vpnRewardedGrant == null && !current.rewardedGrantSaved && current.type == AccessType.REWARDED) {
            vpnRewardedGrant = new TimeGrant(cappedRemaining(current), SystemClock.elapsedRealtime(), clock.bootId(), null);
        }
        long remaining2 = remainingMillis(vpnRewardedGrant);
        // A grant with no origin may not outlast the record's capped remaining time.
        if (vpnRewardedGrant != null && vpnRewardedGrant.origin == null) {
            remaining2 = Math.min(remaining2, cappedRemaining(current));
        }
        // Same re-anchoring as the free grant. For example, with duration 600,000 and remaining
        // 530,000, the drift of 70,000 reaches 60,000, so a new 530,000 grant starts now.
        if (vpnRewardedGrant != null && (vpnRewardedGrant.bootId != clock.bootId() || SystemClock.elapsedRealtime() < vpnRewardedGrant.startedAt || vpnRewardedGrant.durationMs - remaining2 >= 60000 || (remaining2 == 0 && vpnRewardedGrant.durationMs > 0))) {
            vpnRewardedGrant = new TimeGrant(remaining2, SystemClock.elapsedRealtime(), clock.bootId(), vpnRewardedGrant.origin);
        }
        if (!current.rewardedGrantSaved || !StringUtils2.areEqual(vpnRewardedGrant, current.rewardedGrant)) {
            current = AccessRecord.copy(current, null, null, 0L, 0L, false, null, vpnRewardedGrant, 8191);
        }
        // Saving happens only when some step replaced the record reference.
        if (current != stored) {
            accessStore.save(current);
        }
        // Fires at most once per session: only when the expired record belongs to the running
        // session's owner and notified is still false. The state listener receives the session id.
        if (current.state == AccessState.EXPIRED) {
            NetworkPair vpnSession = (NetworkPair) this.session;
            if (StringUtils2.areEqual(vpnSession != null ? (OwnerKey) vpnSession.first : null, ownerKey) && !this.notified) {
                this.notified = true;
                PostEventAction postEventAction = (PostEventAction) this.stateListener;
                NetworkPair vpnSession2 = (NetworkPair) this.session;
                vpnSession2.getClass();
                postEventAction.invoke(vpnSession2.second);
            }
        }
        return current;
    }

    @Override
    public AdRequest getAdSettings() {
        return (AdRequest) this.config;
    }

    /**
     * Marks the host as showing, then builds the overlay flags. When notified is set, the allowed
     * flag, volume switch and volume level come from the audio state, each read under its lock. It
     * then resolves orientation and launches the overlay with a parcel of ad, host and request
     * data.
     */
    @Override
    public void showOverlay(boolean overlayFlag, Context context, OverlayListener overlayListener) {
        OverlayFlags overlayFlags;
        OverlayLauncher launcher;
        OverlaySession overlaySession;
        AdResponse adResponse = (AdResponse) this.stateListener;
        AudioState audioState = (AudioState) this.settingsListener;
        overlaySession = (OverlaySession) JsonUtils.unwrap((AdComponent) this.store);
        OverlayHost overlayHost = (OverlayHost) this.expiryListener;
        overlayHost.setShowing(true);
        boolean notified = this.notified;
        // When notified is false, the first flag is true and volume stays off at 0.0.
        boolean allowed = notified ? audioState.isAllowed(true) : true;
        boolean volumeEnabled = false;
        if (notified) {
            synchronized (audioState) {
                volumeEnabled = audioState.volumeEnabled;
            }
        }
        float volumeLevel = 0.0f;
        if (notified) {
            synchronized (audioState) {
                volumeLevel = audioState.volume;
            }
        }
        AdRequest adRequest = (AdRequest) this.config;
        overlayFlags = new OverlayFlags(allowed, true, volumeEnabled, volumeLevel, overlayFlag, adRequest.overlayOption, false);
        if (overlayListener != null) {
            overlayListener.onOverlayOpening();
        }
        launcher = AdsGlobals.INSTANCE.overlayLauncher;
        Object creator = AdOverlayInfoParcel.CREATOR;
        OverlayParams overlayParams = (OverlayParams) overlaySession.paramsProvider.get();
        String format = adRequest.format;
        int orientation = adRequest.orientation;
        // An orientation of -1 falls back to the response targeting: targeting 1 becomes 7 and 2
        // becomes 6. Missing targeting or any other value logs a warning and keeps -1.
        if (orientation == -1) {
            int orientation2 = -1;
            if (adResponse.targeting != null) {
                int targetOrientation = adResponse.targeting.orientation;
                if (targetOrientation == 1) {
                    orientation2 = 7;
                } else if (targetOrientation == 2) {
                    orientation2 = 6;
                } else {
                    int logLevel = Logger.level;
                    Logger.warn("Error setting app open orientation; no targeting orientation available.");
                }
            } else {
                int logLevel = Logger.level;
                Logger.warn("Error setting app open orientation; no targeting orientation available.");
            }
            orientation = orientation2;
        }
        // The placement goes into the parcel only when the request enables it; otherwise null is
        // passed.
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel(
                overlayParams,
                overlayHost,
                orientation,
                (AdInfo) this.clock,
                format,
                overlayFlags,
                adRequest.sourceInfo.secondary,
                adRequest.sourceInfo.primary,
                adResponse.responseId,
                overlayListener,
                adRequest.isPlacementEnabled() ? (Placement) this.owner : null,
                overlayHost.getOverlayTag()
        );
        OverlayLauncher.launch(context, parcel, true, (OverlayCallback) this.session);
    }

    /**
     * Tells the owner callback when to look again, passing null when access is not active. For an
     * active record, once remaining reaches the warning threshold, the warning is marked sent,
     * saved and posted with the remaining time.
     */
    public void notifyState(OwnerKey ownerKey, AccessSnapshot accessSnapshot) {
        MultiTypeHolder accessStore = (MultiTypeHolder) this.store;
        OwnerCallback ownerCallback = (OwnerCallback) this.config;
        AccessState state = accessSnapshot.state;
        long remaining = accessSnapshot.remainingMs;
        if (state != AccessState.ACTIVE) {
            ownerCallback.invoke(ownerKey, null);
            return;
        }
        AccessRecord record = accessStore.find(ownerKey);
        // An active snapshot implies a stored record, and getClass() fails fast if it has
        // vanished.
        record.getClass();
        long effective = record.warningThresholdMs;
        if (!record.warningSent && remaining <= effective) {
            record = AccessRecord.copy(record, null, null, 0L, 0L, true, null, null, 32255);
            accessStore.save(record);
            ((PostEventAction) this.expiryListener).invoke(remaining);
        }
        Long expiresAt = record.expiresAt;
        // While the warning is still pending, the callback gets the warning time, not the expiry.
        // For example, expiry 100,000, threshold 30,000 and now 50,000 give max(50,000, 70,000) =
        // 70,000.
        if (!record.warningSent) {
            long deadline = SystemClock.elapsedRealtime();
            expiresAt.getClass();
            expiresAt = Math.max(deadline, expiresAt.longValue() - effective);
        }
        ownerCallback.invoke(ownerKey, expiresAt);
    }

    /**
     * The owner is accepted only when no session runs or the session already belongs to it.
     * Otherwise the change is reported and the old owner stays.
     */
    public void setOwner(OwnerKey ownerKey) {
        NetworkPair vpnSession = (NetworkPair) this.session;
        if (vpnSession == null || StringUtils2.areEqual(vpnSession.first, ownerKey)) {
            this.owner = ownerKey;
            return;
        }
        ErrorReporter.report("ACCESS_OWNER_CHANGED", "\u0421\u043D\u0430\u0447\u0430\u043B\u0430 \u043E\u0442\u043A\u043B\u044E\u0447\u0438\u0442\u0435 VPN \u043F\u0440\u0435\u0436\u043D\u0435\u0439 \u0441\u0435\u0441\u0441\u0438\u0438");
    }

    /**
     * Returns null for a null key, a key that differs from an already set owner, or one other than
     * the running session's owner. Otherwise, under the lock, it refreshes state, pushes it to the
     * owner callback and the settings listener, and returns the snapshot.
     */
    public AccessSnapshot startOwned(OwnerKey ownerKey) {
        synchronized (this) {
            if (ownerKey != null && (((OwnerKey) this.owner) == null || ((OwnerKey) this.owner).equals(ownerKey))) {
                NetworkPair currentSession = (NetworkPair) this.session;
                if (currentSession == null || StringUtils2.areEqual(currentSession.first, ownerKey)) {
                    setOwner(ownerKey);
                    AccessSnapshot myState = computeState(ownerKey);
                    notifyState(ownerKey, myState);
                    ((PostEventAction) this.settingsListener).invoke(myState);
                    return myState;
                }
            }
            return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
