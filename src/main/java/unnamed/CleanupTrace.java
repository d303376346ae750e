package unnamed;

import libXray.LibXray;

/**
 * Core actions of the teardown, run through CoreBridge.record. Kind 12 resets the core's bootstrap
 * DNS (the one ConnectAttempt set with LibXray.setDNS).
 */
public final class CleanupTrace implements Invokable {
    public final int kind;

    public CleanupTrace(int kind) {
        this.kind = kind;
    }

    public final String phase() {
        return this.kind == 12 ? "dns_reset" : "cleanup";
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 12:
                LibXray.resetDNS();
                VpnManager.dispatcher.dnsConfigured = false;
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("unknown cleanup action " + this.kind);
        }
    }
}
