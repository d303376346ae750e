package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

public final class VpnConnectionController {
    public static final VpnConnectionController INSTANCE = new VpnConnectionController();
    public static final EventDispatcher dispatcher = new EventDispatcher();
    public static final CopyOnWriteArrayList stateListeners = new CopyOnWriteArrayList<>();
    public static volatile Event2 state = new Event2(ConnectionStatus.DISCONNECTED, null, null, 4094);
    public static TrassaVpnService vpnService;
    public static volatile boolean starting;
    public static volatile AnalyticsSpan activeSession;
    public static VpnConfig activeConfig;
    public static final AttemptGuard sessionGuard = new AttemptGuard();
    public static volatile long activeAttemptId;

    // Throws CancellationException when the attempt is no longer the current one.
    public static void cancelAttempt(long attemptId) {
        sessionGuard.ensureCurrent(attemptId);
    }

    public final void stopService() {
        synchronized (this) {
            synchronized (sessionGuard) {
                sessionGuard.cancelled = true;
                sessionGuard.generation += 1L;
            }
            activeConfig = null;
        }
        VpnProbe.reset();
    }

    public final synchronized void finishAttempt(Throwable th, long attemptId, Map map) {
        if (attemptId != activeAttemptId) return;

        synchronized (sessionGuard) {
            sessionGuard.running = false;
        }
        if (th == null) {
            updateState(new Event2(ConnectionStatus.DISCONNECTED, null, map, 3582));
        } else {
            reportError(th);
        }
    }

    public final synchronized void reportError(Throwable th) {
        if (!starting) {
            synchronized (sessionGuard) {
                sessionGuard.running = false;
            }
        }
        CheckException c;
        if (th instanceof CheckException) {
            c = (CheckException) th;
        } else {
            String msg = th.getMessage();
            if (msg == null) {
                msg = "";
            }
            c = new CheckException(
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
        AnalyticsSpan session = activeSession;
        if (session != null) {
            session.onError(c);
        }
        Event2 current = state;
        ConnectionStatus status = ConnectionStatus.ERROR;
        String code = c.code;
        String message = c.userMessage;
        LinkedHashMap params = c.toParams();
        Map sessionParams = null;
        if (activeSession != null) {
            CheckException wrapped = c.wrapped;
            if (wrapped != null) {
                sessionParams = wrapped.extraParams();
            }
        }
        if (sessionParams == null) {
            sessionParams = EmptyHolder.INSTANCE;
        }

        Event2 eventAdminAnnouncement = Event2.copy(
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

    public final boolean abortAttempt(long attemptId, Throwable th) {
        synchronized (this) {
            try {
                cancelAttempt(attemptId);
            } catch (CancellationException e) {
                return false;
            }
            reportError(th);
        }
        return true;
    }

    public final synchronized long start(VpnConfig config, DeepLinkData deepLinkParams) throws CheckException {
        VpnConfig config2 = config;
        DeepLinkData deepLinkData = deepLinkParams;
        if (state.status.isBusy() || starting) throw new CheckException("", "VPN уже запускается, работает или завершает остановку", null, null, null, null, null, null, 252);

        AnalyticsSpan session = null;
        activeConfig = config2;
        String subscriptionId = (String) config2.attemptId;
        if (subscriptionId != null) {
            session = activeSession;
            if (session != null && !ObjectUtils.areEqual(session.attemptId, subscriptionId)) {
                session = null;
            }
            if (session == null) {
                String str = (String) config2.serverId;
                AnalyticsSpan analyticsSpan = new AnalyticsSpan(subscriptionId, deepLinkData, str);
                session = analyticsSpan;
            }
        }
        activeSession = session;
        long attemptId;
        synchronized (sessionGuard) {
            if (sessionGuard.running) {
                throw new IllegalStateException("Check failed.");
            }
            sessionGuard.running = true;
            sessionGuard.cancelled = false;
            attemptId = sessionGuard.generation + 1L;
            sessionGuard.generation = attemptId;
        }
        activeAttemptId = attemptId;
        updateState(new Event2(ConnectionStatus.CHECKING, (String) config2.serverId, null, 3966));
        return attemptId;
    }

    public final void updateState(Event2 event) {
        Event2 event2 = event;
        synchronized (this) {
            AnalyticsSpan primitive = activeSession;
            if (primitive != null) primitive.onStateChanged(event2.status, event2.errorCode);
            AnalyticsSpan current = activeSession;
            DeepLinkData deepLinkData = current != null ? current.getDeepLinkData() : null;
            AnalyticsSpan attemptSession = activeSession;
            String attemptId = attemptSession != null ? attemptSession.attemptId : null;
            Map enriched = event2.extras;
            if (deepLinkData != null) {
                Map map;
                if (enriched == null) {
                    map = EmptyHolder.INSTANCE;
                } else {
                    map = enriched;
                }
                enriched = Collections2.plus(map, deepLinkData);
            }
            Event2 base = Event2.copy(event2, null, null, null, null, null, null, null, null, enriched, 0L, attemptId, 1535);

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
                    Map map3 = TelemetryEvents.sanitizeParams(source);
                    params.putAll(map3);
                }
                AnalyticsSpan session = activeSession;
                if (session != null) {
                    String aid = session.attemptId;
                    if (aid != null)
                        params.put("attempt_id", aid);
                }
                Analytics.logEvent("vpn_state", params);
            }
            state = Event2.copy(base, null, null, null, null, null, null, null, null, null, state.version + 1L, null, 3071);

            Iterator it = stateListeners.iterator();
            while (it.hasNext()) {
                ((Function1) it.next()).invoke(state);
            }
        }
    }

    public final synchronized void setStateForAttempt(long attemptId, Event2 event) {
        Event2 event2 = event;
        cancelAttempt(attemptId);
        updateState(event2);
    }

    public final boolean stop() {
        boolean wasStopped;
        synchronized (this) {
            synchronized (sessionGuard) {
                if (sessionGuard.running && !sessionGuard.cancelled) {
                    wasStopped = true;
                    sessionGuard.cancelled = true;
                    sessionGuard.generation += 1L;
                } else {
                    wasStopped = false;
                }
            }
            if (wasStopped) {
                activeConfig = null;
                INSTANCE.updateState(Event2.copy(
                    state,
                    ConnectionStatus.DISCONNECTING,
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
            VpnProbe.reset();
        }
        return wasStopped;
    }
}
