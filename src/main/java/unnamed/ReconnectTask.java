package unnamed;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/**
 * Worker task queued by scheduleReconnect: one reconnect check, then the reconnect slot is
 * released and the watchdog re-armed on the main thread.
 */
public final class ReconnectTask implements Invokable {
    public final TrassaVpnService service;
    public final long session;
    public final boolean force;

    public ReconnectTask(TrassaVpnService service, long session, boolean force) {
        this.service = service;
        this.session = session;
        this.force = force;
    }

    @Override
    public final Object invoke() {
        try {
            this.service.attemptReconnect(this.session, this.force);
        } finally {
            this.service.actionPending.set(false);
            this.service.mainHandler.post(new ServiceRunnable(this.service, 9));
        }
        return Unit.INSTANCE;
    }
}
