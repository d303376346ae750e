package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * VpnAccessManager's receiver for android.intent.action.TIME_SET (kind 1): after the wall clock
 * changes, the cached check stamps no longer count and the owner's trusted time is checked again.
 */
public final class ManagerReceiver extends BroadcastReceiver {
    public final VpnAccessManager manager;

    public ManagerReceiver(int kind, VpnAccessManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!"android.intent.action.TIME_SET".equals(intent.getAction())) {
            return;
        }
        VpnAccessManager manager = this.manager;
        manager.accessTimes.clear();
        AccessIdentity owner = manager.vpnAccess.getOwner();
        if (owner != null) {
            manager.restoreAccess(owner);
            VpnAccessManager.checkNow(manager, owner, new DefaultTask(1), 0);
        }
    }
}
