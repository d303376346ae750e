package unnamed;

/**
 * VpnAccessManager's main-thread tasks: 16 the period checker (restoreAccess(null), re-posted
 * every 5 s while the VPN runs), 17 refresh the owner's notifications, 18 a network change
 * (trusted-time check for the owner when the network stamp moved, then wake the history outbox).
 */
public final class ManagerRunnable implements Runnable {
    public final int kind;
    public final VpnAccessManager manager;

    public ManagerRunnable(int kind, VpnAccessManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        VpnAccessManager manager = this.manager;
        switch (this.kind) {
            case 16:
                manager.restoreAccess(null);
                return;
            case 17: {
                AccessIdentity owner = manager.vpnAccess.getOwner();
                if (owner != null) {
                    manager.refreshGrant(owner);
                }
                return;
            }
            default: {
                AccessIdentity owner = manager.vpnAccess.getOwner();
                if (owner != null) {
                    VpnAccessManager.checkNow(manager, owner, new DefaultTask(1), 2);
                }
                manager.notifyHistoryPending();
                return;
            }
        }
    }
}
