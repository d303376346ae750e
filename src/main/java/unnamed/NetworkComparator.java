/*
 * One comparator with two modes chosen at construction: kind 6 compares NetworkEntry fields in
 * priority order, consulting each key only on a tie, while other instances turn each Network into
 * a small integer rank queried live from ConnectivityManager and compare those ranks.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.Comparator;
import java.util.Objects;

/**
 * Orders networks, best first. Kind 6 orders NetworkRepository's NetworkEntry list: validated
 * internet first, then not captive or restricted, then with a default route, then Wi-Fi, cellular,
 * other. The (ConnectivityManager, active) form orders android Networks for
 * VpnProbe.findUnderlyingNetwork: the active network first, then validated, then Wi-Fi, cellular,
 * other.
 */
public final class NetworkComparator implements Comparator {
    public final int kind;
    public final ConnectivityManager connectivityManager;
    public final Network activeNetwork;

    public NetworkComparator(int kind) {
        this.kind = kind;
        this.connectivityManager = null;
        this.activeNetwork = null;
    }

    public NetworkComparator(ConnectivityManager connectivityManager, Network activeNetwork) {
        this.kind = 0;
        this.connectivityManager = connectivityManager;
        this.activeNetwork = activeNetwork;
    }

    @Override
    public int compare(Object first, Object second) {
        if (this.kind == 6) {
            NetworkEntry left = (NetworkEntry) first;
            NetworkEntry right = (NetworkEntry) second;
            // The arguments are swapped so that entries with b true come first.
            int result = Boolean.compare(right.b, left.b);
            if (result == 0) {
                // Not swapped, so entries with c false come first.
                result = Boolean.compare(left.c, right.c);
            }
            if (result == 0) {
                result = Integer.compare(routeRank(left.d), routeRank(right.d));
            }
            if (result == 0) {
                // Remaining ties fall back to the declaration order of TransportType.
                result = Integer.compare(left.e.ordinal(), right.e.ordinal());
            }
            return result;
        }
        return Integer.compare(networkRank((Network) first), networkRank((Network) second));
    }

    private static int routeRank(Boolean hasDefaultRoute) {
        // True maps to 0, null to 1 and false to 2, so a network with unknown routes sorts between
        // one with a default route and one without.
        return Boolean.TRUE.equals(hasDefaultRoute) ? 0 : hasDefaultRoute == null ? 1 : 2;
    }

    private int networkRank(Network network) {
        // The rank is 8 for a non-active network, plus 4 when unvalidated, plus 0, 1 or 2 for
        // Wi-Fi, cellular or other. Ranks therefore run from 0 to 15, and the active network (at
        // most 7) beats any other; for example, active validated cellular is 1 and non-active
        // validated Wi-Fi is 8.
        int rank = Objects.equals(network, this.activeNetwork) ? 0 : 8;
        NetworkCapabilities capabilities = this.connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            // Missing capabilities add the worst offset, 7, which places that network last within
            // its active or non-active group.
            return rank + 7;
        }
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            rank += 4;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return rank;
        }
        return rank + (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 1 : 2);
    }
}
