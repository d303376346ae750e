package unnamed;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/**
 * Worker task of a service destroyed with its session still up: tears the tunnel down and ends
 * the session. Without a stop request the session was lost (CONNECTION_LOST) if it was still
 * active.
 */
public final class DestroyTask implements Invokable {
    public final TrassaVpnService service;
    public final boolean active;
    public final boolean stopRequested;
    public final long session;

    public DestroyTask(TrassaVpnService service, boolean active, boolean stopRequested, long session) {
        this.service = service;
        this.active = active;
        this.stopRequested = stopRequested;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        Throwable cleanupError = this.service.cleanup();
        VpnException error = null;
        if (!this.stopRequested && this.active) {
            error = new VpnException("CONNECTION_LOST",
                    "VPN-\u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u043f\u043e\u0442\u0435\u0440\u044f\u043d\u043e. \u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0434\u0440\u0443\u0433\u043e\u0439 \u0441\u0435\u0440\u0432\u0435\u0440 \u0438\u043b\u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435",
                    null, null, null, null, null, null, 252);
        }
        StopTask.finish(this.session, error, cleanupError);
        return Unit.INSTANCE;
    }
}
