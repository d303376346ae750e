package unnamed;

import android.app.NotificationManager;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/**
 * Main-thread Runnable of several kinds, chosen by kind: target and argument have the types the
 * kind casts them to. Kind 18 refreshes the VPN service's notification for a new state.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DispatchRunnable(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 18: {
                // Re-posts notification 1001 when status or server changed, only while the
                // service holds an adopted session that is not stopping.
                TrassaVpnService service = (TrassaVpnService) this.target;
                VpnState state = (VpnState) this.argument;
                if (service.startParams == null || service.stopped || service.destroyed) {
                    return;
                }
                StatusEvent event = new StatusEvent(state.status, state.serverName);
                if (event.equals(service.lastEvent)) {
                    return;
                }
                service.lastEvent = event;
                NotificationManager manager = service.getSystemService(NotificationManager.class);
                if (manager != null) {
                    manager.notify(1001, service.buildNotification(state));
                }
                return;
            }
            case 22:
                // A VPN state change heard by VpnChannelHandler's state listener (M).
                ((VpnChannelHandler) this.target).onVpnState((VpnState) this.argument);
                return;
            case 23:
                // An access state change heard by VpnChannelHandler's access listener (M).
                ((VpnChannelHandler) this.target).onAccessEvent((Event) this.argument);
                return;
            default:
                throw new IllegalStateException("unknown dispatch kind " + this.kind);
        }
    }
}
