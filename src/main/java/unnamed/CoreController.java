package unnamed;

import android.net.VpnService;

import libXray.DialerController;

/**
 * The dialer controller handed to the Xray core: every socket the core opens to reach a server is
 * protected from the tunnel through the bound VpnService, so it leaves on the physical network.
 */
public final class CoreController implements DialerController {
    private volatile VpnService service;

    public final void bind(VpnService service) {
        this.service = service;
    }

    /**
     * Detaches the service at time now (elapsed ms); protect requests fail afterwards.
     */
    public final void release(long now) {
        this.service = null;
    }

    public final boolean isBound() {
        return this.service != null;
    }

    @Override
    public final boolean protectFd(long fd) {
        VpnService bound = this.service;
        return bound != null && bound.protect((int) fd);
    }
}
