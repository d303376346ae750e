package unnamed;

import android.os.SystemClock;

/**
 * Refreshes one owner's access notifications from the stored record (kind 2): AccessNotifier
 * posts or withdraws them, warnings are armed while the VPN runs, and the time it asks to look
 * again becomes the manager's pendingDeadline, which the access-check alarm also honours.
 */
public final class GrantRefreshCallback implements AccessCallback, he0 {
    public final VpnAccessManager manager;
    public final AccessIdentity identity;

    public GrantRefreshCallback(VpnAccessManager manager, int kind, AccessIdentity identity) {
        this.manager = manager;
        this.identity = identity;
    }

    @Override
    public final Object invoke(Object record) {
        VpnAccessManager manager = this.manager;
        boolean armed = VpnManager.state.status.isActive();
        Long next;
        try {
            next = manager.notifier.resolveState(this.identity, (AccessSnapshot) record, armed, SystemClock.elapsedRealtime(), manager.callbackHub.bootId());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        manager.pendingDeadline = next;
        manager.rescheduleCheck(this.identity);
        return Unit.INSTANCE;
    }
}
