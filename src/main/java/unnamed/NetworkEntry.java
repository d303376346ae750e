package unnamed;

import android.net.Network;

import java.util.Objects;

/**
 * One tracked physical network in NetworkRepository.collectNetworks: a the network, b internet and
 * validated, c captive portal or restricted, d whether it has a default route (null when no routes
 * are known), e its transport.
 */
public final class NetworkEntry {
    public final Network a;
    public final boolean b;
    public final boolean c;
    public final Boolean d;
    public final TransportType e;

    public NetworkEntry(Network network, boolean validated, boolean limited, Boolean hasDefaultRoute,
            TransportType transport) {
        this.a = network;
        this.b = validated;
        this.c = limited;
        this.d = hasDefaultRoute;
        this.e = transport;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkEntry)) {
            return false;
        }
        NetworkEntry entry = (NetworkEntry) other;
        return Objects.equals(this.a, entry.a) && this.b == entry.b && this.c == entry.c
                && Objects.equals(this.d, entry.d) && this.e == entry.e;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.a, this.b, this.c, this.d, this.e);
    }

    @Override
    public String toString() {
        return "NetworkEntry(network=" + this.a + ", validated=" + this.b + ", limited=" + this.c
                + ", hasDefaultRoute=" + this.d + ", transport=" + this.e + ")";
    }
}
