package unnamed;

import android.os.SystemClock;

/**
 * VpnAccessManager's one-argument callbacks handed to AccessManager: 0 the running session's
 * period ended (session token), 1 an access state change (Event), 2 the executor that applies a
 * grant (GrantTask), 3 the trusted wall time for recovery after a reboot (identity -> Long or null),
 * 4 re-posting the shown access notification for the owner's record (after a configuration change).
 */
public final class ManagerCallback implements AccessCallback, he0 {
    public final VpnAccessManager manager;
    public final int kind;

    public ManagerCallback(VpnAccessManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        VpnAccessManager manager = this.manager;
        switch (this.kind) {
            case 0:
                manager.reportError(new VpnException("ACCESS_EXPIRED", "Период доступа к VPN закончился", null, null, null, null, null, null, 252));
                return Unit.INSTANCE;
            case 1:
                for (Object listener : manager.listeners) {
                    ((kotlin.jvm.functions.Function1) listener).invoke(value);
                }
                // The owner's notifications follow the new state once the current work is done.
                manager.mainHandler.post(new ManagerRunnable(17, manager));
                return Unit.INSTANCE;
            case 2:
                return ((kotlin.jvm.functions.Function0) value).invoke();
            case 3:
                return manager.grantRegistry.lookup((AccessIdentity) value);
            default: {
                AccessIdentity owner = manager.vpnAccess.getOwner();
                AccessNotifier notifier = manager.notifier;
                if (owner == null) {
                    return Unit.INSTANCE;
                }
                try {
                    synchronized (notifier) {
                        ActiveNotification shown = (ActiveNotification) notifier.activeNotification;
                        if (shown != null) {
                            NotificationState state = notifier.loadState(owner);
                            notifier.updateNotification((AccessEvent) shown.first, ((Long) shown.second).longValue(), (AccessSnapshot) value, state.active, manager.callbackHub.bootId(), true);
                        }
                    }
                } catch (Exception ignored) {
                    // A failed re-post leaves the notification as it was.
                }
                return Unit.INSTANCE;
            }
        }
    }
}
