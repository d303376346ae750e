/*
 * Tracks the lifecycle of a single VPN session in static state and publishes status snapshots to
 * listeners. start reserves a session number in guard and moves the status to CHECKING. Workers
 * pass that number back to updateStatus, failIfActive and finish, which check it before acting.
 * stop and disconnect cancel by setting guard.cancelled and bumping guard.counter, after which
 * ensureActive treats older numbers as stale. Every method locks this controller before guard, and
 * that order must be kept to avoid deadlock.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

public final class VpnController {
    /**
     * Number of the most recently started session; finish ignores results for any other number.
     */
    public static volatile long generation = 0;
    public static final PendingSession guard = new PendingSession();
    public static final VpnController instance = new VpnController();
    public static volatile boolean starting = false;
    public static TrassaVpnService service = null;
    public static StartRequest config = null;
    /**
     * Latest published snapshot. It is replaced only through setStatus, which gives each new
     * snapshot the next revision.
     */
    public static volatile VpnStatusSnapshot status = new VpnStatusSnapshot(VpnPhase.DISCONNECTED, null, 2046);
    public static final SessionLock lock = new SessionLock();
    /**
     * Copy-on-write so listeners can be added or removed while setStatus iterates over them.
     */
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public static void ensureActive(long session) {
        // May throw CancellationException for a session that is no longer active; failIfActive
        // depends on that behaviour.
        guard.ensureActive(session);
    }

    public final void stop() {
        synchronized (this) {
            synchronized (guard) {
                guard.cancelled = true;
                // Bumping the counter makes every session number issued so far stale, even when no
                // session was running.
                guard.counter += 1L;
            }
            config = null;
        }
        // Called only after both locks are released.
        VpnStopNotifier.notifyStopped();
    }

    public final synchronized void finish(long session, Throwable error) {
        // Ignore results from sessions that have been superseded
        if (session != generation) {
            return;
        }
        synchronized (guard) {
            guard.running = false;
        }
        if (error == null) {
            setStatus(new VpnStatusSnapshot(VpnPhase.DISCONNECTED, null, 2046));
        } else {
            fail(error);
        }
    }

    public final synchronized void fail(Throwable error) {
        // While a start is marked as in progress, the running flag is left set.
        if (!starting) {
            synchronized (guard) {
                guard.running = false;
            }
        }
        VpnException vpnError;
        if (error instanceof VpnException) {
            vpnError = (VpnException) error;
        } else {
            // Any other Throwable becomes an ANDROID_ERROR with a fixed message. The original
            // throwable is not passed into the new VpnException.
            vpnError = new VpnException("ANDROID_ERROR",
                    "\u041e\u0448\u0438\u0431\u043a\u0430 Android \u043f\u0440\u0438 \u0440\u0430\u0431\u043e\u0442\u0435 VPN",
                    28);
        }
        // Starts from the current status and sets the phase to ERROR, with the code, message and
        // details taken from vpnError.
        setStatus(VpnStatusSnapshot.copy(status, VpnPhase.ERROR, vpnError.code, vpnError.displayMessage, null, null,
                null, null, null, vpnError.toDetails(), 0L, 1528));
    }

    public final boolean failIfActive(long session, Throwable error) {
        synchronized (this) {
            try {
                ensureActive(session);
            } catch (CancellationException e) {
                // A stale session returns false and leaves the status unchanged.
                return false;
            }
            fail(error);
        }
        return true;
    }

    public final synchronized long start(StartRequest request) throws VpnException {
        // A start is rejected while the current phase counts as active or a start is in progress,
        // so only one session can run at a time.
        if (status.phase.isActive() || starting) {
            throw new VpnException("VPN_BUSY",
                    "VPN \u0443\u0436\u0435 \u0437\u0430\u043f\u0443\u0441\u043a\u0430\u0435\u0442\u0441\u044f, \u0440\u0430\u0431\u043e\u0442\u0430\u0435\u0442 \u0438\u043b\u0438 \u0437\u0430\u0432\u0435\u0440\u0448\u0430\u0435\u0442 \u043e\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0443",
                    28);
        }
        config = request;
        long session;
        synchronized (guard) {
            if (guard.running) {
                // Reaching this point with guard.running still set means the status and the guard
                // disagree. It fails with an IllegalStateException, not a VpnException.
                throw new IllegalStateException("Check failed.");
            }
            guard.running = true;
            guard.cancelled = false;
            // Session numbers continue from the counter: if stop or disconnect raised it to 5,
            // this session becomes 6.
            session = guard.counter + 1L;
            guard.counter = session;
        }
        // Written after guard is released but while this controller is still locked, so finish,
        // which takes the same lock, sees the new value.
        generation = session;
        setStatus(new VpnStatusSnapshot(VpnPhase.CHECKING, (String) request.displayName, 1918));
        return session;
    }

    public final synchronized void setStatus(VpnStatusSnapshot snapshot) {
        // Every published status gets a new revision number
        status = VpnStatusSnapshot.copy(snapshot, null, null, null, null, null, null, null, null, null,
                status.revision + 1L, 1023);
        for (Callback listener : (CopyOnWriteArrayList<Callback>) listeners) {
            // Listeners run synchronously while this controller is locked, so a listener that
            // blocks delays every other status change.
            listener.invoke(status);
        }
    }

    public final synchronized void updateStatus(long session, VpnStatusSnapshot snapshot) {
        // A stale session throws here, before anything is published.
        ensureActive(session);
        setStatus(snapshot);
    }

    public final boolean disconnect() {
        boolean stopped;
        synchronized (this) {
            synchronized (guard) {
                // Does nothing if no session is running or it was already cancelled. In that case
                // it returns false, with no status change and no notification.
                if (!guard.running || guard.cancelled) {
                    stopped = false;
                } else {
                    stopped = true;
                    guard.cancelled = true;
                    guard.counter += 1L;
                }
            }
            if (stopped) {
                config = null;
                // Publishes DISCONNECTING based on the current status. guard.running stays set
                // until finish or fail clears it.
                instance.setStatus(VpnStatusSnapshot.copy(status, VpnPhase.DISCONNECTING, null, null, null, null,
                        null, null, null, null, 0L, 2046));
            }
        }
        if (stopped) {
            // Called outside the controller lock, as in stop.
            VpnStopNotifier.notifyStopped();
        }
        return stopped;
    }
}
