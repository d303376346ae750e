/*
 * Immutable pair of a network handle and its transport whose equality and hash use both fields, so
 * equal pairs collapse in hash-based collections.
 */
package unnamed;

/**
 * A usable physical network as NetworkRepository reports it: a the network handle
 * (Network.getNetworkHandle), b its transport.
 */
public final class NetworkSnapshot {
    public final long a;
    public final TransportType b;

    public NetworkSnapshot(long handle, TransportType transport) {
        this.a = handle;
        this.b = transport;
    }

    public final long getHandle() {
        return this.a;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkSnapshot)) {
            return false;
        }
        NetworkSnapshot snapshot = (NetworkSnapshot) other;
        return this.a == snapshot.a && this.b == snapshot.b;
    }

    @Override
    public int hashCode() {
        // A null transport adds 0 rather than throwing; for example, handle 5 with a null
        // transport hashes to 5 * 31 = 155.
        return Long.hashCode(this.a) * 31 + (this.b != null ? this.b.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NetworkSnapshot(handle=" + this.a + ", transport=" + this.b + ")";
    }
}
