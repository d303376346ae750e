package unnamed;

import java.util.Objects;

/**
 * NetworkRepository.snapshot(): the selected physical network (null when there is none), whether
 * it is validated and has a usable DNS server, and whether the snapshot can be acted on (always
 * true with a network; without one, only when the network set is known, settled and empty, so the
 * absence of a network is real and not a moment of switching).
 */
public final class ConnectionInfo {
    public final NetworkSnapshot network;
    public final boolean dnsReady;
    public final boolean allowed;

    public ConnectionInfo(NetworkSnapshot network, boolean dnsReady, boolean allowed) {
        this.network = network;
        this.dnsReady = dnsReady;
        this.allowed = allowed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectionInfo)) {
            return false;
        }
        ConnectionInfo info = (ConnectionInfo) other;
        return Objects.equals(this.network, info.network) && this.dnsReady == info.dnsReady
                && this.allowed == info.allowed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.network, this.dnsReady, this.allowed);
    }

    @Override
    public String toString() {
        return "ConnectionInfo(network=" + this.network + ", dnsReady=" + this.dnsReady + ", allowed=" + this.allowed + ")";
    }
}
