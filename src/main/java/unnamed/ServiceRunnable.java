package unnamed;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/**
 * Main-thread actions of the VPN service, chosen by kind: 5 and 6 stop the service after a failed
 * recovery (the error is already published), 7 stops it after the VPN permission was revoked,
 * 8 is the watchdog (a reconnect check of the current session), 9 re-arms the watchdog.
 */
public final class ServiceRunnable implements Runnable {
    public final TrassaVpnService service;
    public final int kind;

    public ServiceRunnable(TrassaVpnService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    private long session() {
        Long id = this.service.sessionId;
        return id != null ? id.longValue() : VpnManager.currentSession;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
            case 6:
                this.service.stopWithError(null);
                return;
            case 7:
                this.service.stopWithError(new VpnException("VPN_REVOKED",
                        "\u0420\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 VPN \u043e\u0442\u043e\u0437\u0432\u0430\u043d\u043e",
                        null, null, null, null, null, null, 252));
                return;
            case 8:
                this.service.scheduleReconnect(session(), false);
                return;
            case 9:
                this.service.scheduleWatchdog();
                return;
            default:
                throw new IllegalStateException("unknown service action " + this.kind);
        }
    }
}
