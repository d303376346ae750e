package unnamed;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/**
 * Main-thread stop of the service on an error that ends the session (an ACCESS_ error found by a
 * health probe, kind 0, or by a recovery, kind 1).
 */
public final class ServiceErrorTask implements Runnable {
    public final TrassaVpnService service;
    public final VpnException error;

    public ServiceErrorTask(TrassaVpnService service, VpnException error, int kind) {
        this.service = service;
        this.error = error;
    }

    @Override
    public final void run() {
        this.service.stopWithError(this.error);
    }
}
