/*
 * Immutable value of five capability flags with field-by-field equality, so two maps holding these
 * snapshots differ whenever any network's flags change, even when the set of networks stays the
 * same.
 */
package unnamed;

/**
 * Copy of the capabilities NetworkRepository needs from one network: a Wi-Fi transport, b cellular
 * transport, c INTERNET, d VALIDATED, e captive portal or restricted (no NOT_RESTRICTED).
 */
public final class NetworkCapabilitiesSnapshot {
    public final boolean a;
    public final boolean b;
    public final boolean c;
    public final boolean d;
    public final boolean e;

    public NetworkCapabilitiesSnapshot(boolean wifi, boolean cellular, boolean internet, boolean validated,
            boolean limited) {
        this.a = wifi;
        this.b = cellular;
        this.c = internet;
        this.d = validated;
        this.e = limited;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkCapabilitiesSnapshot)) {
            return false;
        }
        NetworkCapabilitiesSnapshot caps = (NetworkCapabilitiesSnapshot) other;
        return this.a == caps.a && this.b == caps.b && this.c == caps.c && this.d == caps.d && this.e == caps.e;
    }

    @Override
    public int hashCode() {
        // Each flag sets its own bit, so the hash lies in 0 to 31 and distinct flag combinations
        // never collide; for example wifi, internet and validated give 1 + 4 + 8 = 13.
        return (this.a ? 1 : 0) | (this.b ? 2 : 0) | (this.c ? 4 : 0) | (this.d ? 8 : 0) | (this.e ? 16 : 0);
    }

    @Override
    public String toString() {
        return "NetworkCapabilitiesSnapshot(wifi=" + this.a + ", cellular=" + this.b + ", internet=" + this.c
                + ", validated=" + this.d + ", limited=" + this.e + ")";
    }
}
