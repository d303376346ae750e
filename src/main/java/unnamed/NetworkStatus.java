package unnamed;

/**
 * Internet status of the selected physical network, built by MessagingUtils.resolveConsentStatus
 * and resolveConsentState. a is the state; a() is true only when the internet is known to work.
 */
public final class NetworkStatus {
    public final InternetState a;
    public final boolean b;

    public NetworkStatus(InternetState state) {
        this(state, false);
    }

    public NetworkStatus(InternetState state, boolean ready) {
        this.a = state;
        this.b = ready;
    }

    public final boolean a() {
        return this.b;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkStatus)) {
            return false;
        }
        NetworkStatus status = (NetworkStatus) other;
        return this.a == status.a && this.b == status.b;
    }

    @Override
    public int hashCode() {
        return this.a.hashCode() * 31 + (this.b ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NetworkStatus(state=" + this.a + ", ready=" + this.b + ")";
    }
}
