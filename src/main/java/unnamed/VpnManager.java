/*
 * Holds the process-wide VPN state and attempt bookkeeping in static fields, with a singleton
 * instance whose monitor guards the changes. start opens a numbered attempt and moves state to
 * CHECKING. markStopping and endSession advance the attempt id, so the stale attempt's
 * ensureSession or updateState(attemptId, ...) calls throw CancellationException. finish and
 * failStart close an attempt with DISCONNECTED or ERROR. Each method here that changes state does
 * so through updateState, which merges telemetry extras, tracks an analytics event on status or
 * error changes, bumps the version and notifies every observer; locks are taken instance first,
 * then sessionState.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

public final class VpnManager {
    public static final VpnManager INSTANCE = new VpnManager();
    public static final EventDispatcher dispatcher = new EventDispatcher();
    public static final CopyOnWriteArrayList observers = new CopyOnWriteArrayList<>();
    /**
     * Volatile so callers on other threads read the latest snapshot without taking the instance
     * lock.
     */
    public static volatile VpnState state = new VpnState(VpnStatus.DISCONNECTED, null, null, 4094);
    public static TrassaVpnService service;
    public static volatile boolean serviceAlive;
    public static volatile boolean starting;
    public static volatile SessionTelemetry pendingTracker;
    public static StartRequest pendingStart;
    public static final SessionState sessionState = new SessionState();
    /**
     * Id of the most recently started attempt; finish ignores any other id.
     */
    public static volatile long currentSession;

    /**
     * Whether a rewarded pause would be honoured now: the service runs and, from API 29, the VPN
     * is neither always-on nor in lockdown (the test the service's REWARDED_PAUSE makes).
     */
    public static boolean pauseAllowed() {
        TrassaVpnService current = service;
        if (current == null || !serviceAlive) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            return !(current.isAlwaysOn() || current.isLockdownEnabled());
        }
        return true;
    }

    // Throws CancellationException when the attempt is no longer the current one.
    public static void ensureSession(long attemptId) {
        sessionState.ensureCurrent(attemptId);
    }

    /**
     * Sets stopRequested and advances the id so the running attempt's ensureSession fails, but
     * leaves running set; only finish or failStart clears it. Probes are cancelled after the locks
     * are released.
     */
    public final void endSession() {
        synchronized (this) {
            synchronized (sessionState) {
                sessionState.stopRequested = true;
                sessionState.id += 1L;
            }
            pendingStart = null;
        }
        VpnProbe.cancelAll();
    }

    public final synchronized void finish(Throwable th, long attemptId, Map map) {
        // A late result from an old attempt is dropped: if attempt 5 finishes after attempt 6
        // started, nothing changes.
        if (attemptId != currentSession) return;

        synchronized (sessionState) {
            sessionState.running = false;
        }
        if (th == null) {
            updateState(new VpnState(VpnStatus.DISCONNECTED, null, map, 3582));
        } else {
            failStart(th);
        }
    }

    public final synchronized void failStart(Throwable th) {
        // While starting is set, the running flag is left as it is.
        if (!starting) {
            synchronized (sessionState) {
                sessionState.running = false;
            }
        }
        VpnException c;
        // Any other throwable is wrapped as ANDROID_ERROR; its raw message is passed only through
        // Sanitizer.sanitize, and a null message becomes empty.
        if (th instanceof VpnException) {
            c = (VpnException) th;
        } else {
            String msg = th.getMessage();
            if (msg == null) {
                msg = "";
            }
            c = new VpnException(
                "ANDROID_ERROR",
                "Ошибка Android при работе VPN",
                null,
                null,
                null,
                Sanitizer.sanitize(msg),
                null,
                null,
                220
            );
        }
        SessionTelemetry session = pendingTracker;
        if (session != null) {
            session.onError(c);
        }
        VpnState current = state;
        VpnStatus status = VpnStatus.ERROR;
        String code = c.code;
        String message = c.message;
        LinkedHashMap params = c.toParams();
        Map sessionParams = null;
        // Parameters of the wrapped earlier error are added only while a telemetry tracker exists;
        // otherwise an empty map is merged.
        if (pendingTracker != null) {
            VpnException wrapped = c.secondary;
            if (wrapped != null) {
                sessionParams = wrapped.extraParams();
            }
        }
        if (sessionParams == null) {
            sessionParams = EmptyHolder.INSTANCE;
        }

        VpnState eventAdminAnnouncement = VpnState.copy(
                current,
                status,
                code,
                message,
                null,
                null,
                null,
                null,
                null,
                Collections2.plus(params, sessionParams),
                0L,
                null,
                3576
        );
        updateState(eventAdminAnnouncement);
    }

    /**
     * The currency check and failStart run under one lock, so a stop cannot advance the id between
     * them; a stale attempt returns false and changes nothing.
     */
    public final boolean failIfActive(long attemptId, Throwable th) {
        synchronized (this) {
            try {
                ensureSession(attemptId);
            } catch (CancellationException e) {
                return false;
            }
            failStart(th);
        }
        return true;
    }

    public final long start(StartRequest config) throws VpnException {
        return start(config, null);
    }

    public final synchronized long start(StartRequest config, Map deepLinkParams) throws VpnException {
        StartRequest config2 = config;
        Map deepLinkData = deepLinkParams;
        // Refuses a second start while the status is busy or starting is set, before any field is
        // touched.
        if (state.status.isBusy() || starting) throw new VpnException("", "VPN уже запускается, работает или завершает остановку", null, null, null, null, null, null, 252);

        SessionTelemetry session = null;
        pendingStart = config2;
        String subscriptionId = (String) config2.attemptId;
        // A tracker is reused only when its attempt id equals the request's; a request without an
        // attempt id leaves pendingTracker null.
        if (subscriptionId != null) {
            session = pendingTracker;
            if (session != null && !ObjectUtils.areEqual(session.attemptId, subscriptionId)) {
                session = null;
            }
            if (session == null) {
                String str = (String) config2.serverId;
                SessionTelemetry analyticsSpan = new SessionTelemetry(subscriptionId, deepLinkData, str);
                session = analyticsSpan;
            }
        }
        pendingTracker = session;
        long attemptId;
        synchronized (sessionState) {
            // Running must be clear here, or an IllegalStateException is thrown after pendingStart
            // and pendingTracker were already replaced.
            if (sessionState.running) {
                throw new IllegalStateException("Check failed.");
            }
            sessionState.running = true;
            sessionState.stopRequested = false;
            // Each start takes the next id, e.g. id 4 gives attempt 5, and clears any earlier stop
            // request.
            attemptId = sessionState.id + 1L;
            sessionState.id = attemptId;
        }
        currentSession = attemptId;
        updateState(new VpnState(VpnStatus.CHECKING, (String) config2.serverId, null, 3966));
        return attemptId;
    }

    public final void updateState(VpnState event) {
        VpnState event2 = event;
        synchronized (this) {
            SessionTelemetry primitive = pendingTracker;
            if (primitive != null) primitive.onStateChanged(event2.status, event2.errorCode);
            SessionTelemetry current = pendingTracker;
            Map deepLinkData = current != null ? current.getDeepLinkData() : null;
            SessionTelemetry attemptSession = pendingTracker;
            String attemptId = attemptSession != null ? attemptSession.attemptId : null;
            Map enriched = event2.extras;
            // Deep-link data from the tracker is layered over the event's extras; with no tracker
            // the extras are kept unchanged.
            if (deepLinkData != null) {
                Map map;
                if (enriched == null) {
                    map = EmptyHolder.INSTANCE;
                } else {
                    map = enriched;
                }
                enriched = Collections2.plus(map, deepLinkData);
            }
            VpnState base = VpnState.copy(event2, null, null, null, null, null, null, null, null, enriched, 0L, attemptId, 1535);

            // Analytics fires only when status or error code differs from the current state, so
            // repeated identical states are not tracked twice.
            if (event2.status != state.status || !ObjectUtils.areEqual(event2.errorCode, state.errorCode)) {
                String statusName = event2.status.name();
                Map params = Collections2.mutableMapOf(new ActiveNotification("status", statusName));
                if (event2.errorCode != null) {
                    String errorCode = event2.errorCode;
                    Map map2 = ExtraBuilder.build(null, errorCode, null);
                    params.putAll(map2);
                }
                if (event2.extras != null) {
                    Map source = event2.extras;
                    Map map3 = MapFlattener.sanitizeParams(source);
                    params.putAll(map3);
                }
                SessionTelemetry session = pendingTracker;
                if (session != null) {
                    String aid = session.attemptId;
                    if (aid != null)
                        params.put("attempt_id", aid);
                }
                Analytics.track("vpn_state", params);
            }
            // Version is the previous state's version plus one, so observers can order snapshots.
            state = VpnState.copy(base, null, null, null, null, null, null, null, null, null, state.version + 1L, null, 3071);

            // Observers run on the caller's thread while the instance lock is held.
            Iterator it = observers.iterator();
            while (it.hasNext()) {
                ((Function1) it.next()).invoke(state);
            }
        }
    }

    public final synchronized void updateState(long attemptId, VpnState event) {
        VpnState event2 = event;
        // Throws CancellationException for a superseded attempt before any state change.
        ensureSession(attemptId);
        updateState(event2);
    }

    public final boolean markStopping() {
        boolean wasStopped;
        synchronized (this) {
            synchronized (sessionState) {
                // Only the first stop of a running attempt succeeds; later calls return false
                // until the next start.
                if (sessionState.running && !sessionState.stopRequested) {
                    wasStopped = true;
                    sessionState.stopRequested = true;
                    sessionState.id += 1L;
                } else {
                    wasStopped = false;
                }
            }
            if (wasStopped) {
                pendingStart = null;
                // Advancing the id above means the stopped attempt can no longer post states
                // through updateState(attemptId, ...).
                INSTANCE.updateState(VpnState.copy(
                    state,
                    VpnStatus.DISCONNECTING,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    4094
                ));
            }
        }
        if (wasStopped) {
            VpnProbe.cancelAll();
        }
        return wasStopped;
    }
}
