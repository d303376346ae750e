/*
 * Chooses the network to treat as current and reports its state, using ConnectivityManager's
 * capabilities, active network and legacy active-network info. describeNetwork is the common
 * filter: it accepts only non-VPN networks with internet capability and tags each one Wi-Fi,
 * cellular or other. selectNetwork first looks for the accepted network whose handle matches the
 * active network. Failing that, it accepts a single match by transport type. currentState builds
 * on selectNetwork and adds validation and DNS checks. The closed, vpnMode and lastNetwork fields
 * are volatile and are read by both methods.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class NetworkResolver {
    /**
     * Consulted by both methods only when vpnMode is on at SDK 31 or higher. Being volatile,
     * writes from other threads are seen without locking.
     */
    public volatile Network lastNetwork;
    public volatile boolean closed;
    public final ConnectivityManager connectivityManager;
    public final LazyFactory callback;

    /**
     * Takes effect only at SDK 31 or higher, where it makes both methods rely on lastNetwork
     * instead of scanning networks.
     */
    public volatile boolean vpnMode;

    public boolean fallbackEnabled;

    public final LinkedHashMap networksByHandle;

    public final LinkedHashMap capabilitiesByNetwork;

    public final NetworkCallbackListener dnsCheckCallback;

    public NetworkResolver(ConnectivityManager connectivityManager, LazyFactory callback) {
        this.connectivityManager = connectivityManager;
        this.callback = callback;
        this.networksByHandle = new LinkedHashMap();
        this.capabilitiesByNetwork = new LinkedHashMap();
        this.dnsCheckCallback = new NetworkCallbackListener(1, this);
    }

    public final Network selectNetwork() {
        // Once closed, no network is returned, so currentState then reports no selected entry on
        // every path.
        if (closed) {
            return null;
        }
        // In VPN mode the scan is skipped. lastNetwork is returned only if it still passes
        // describeNetwork, otherwise null.
        if (Build.VERSION.SDK_INT >= 31 && vpnMode) {
            Network network = lastNetwork;
            if (network != null && describeNetwork(network) != null) {
                return network;
            }
            return null;
        }

        // Collect every network that currently offers usable internet.
        Network[] allNetworks = connectivityManager.getAllNetworks();
        // Throws NullPointerException if the manager hands back a null array.
        allNetworks.getClass();
        ArrayList<NetworkPair> arrayList = new ArrayList<>();
        for (Network network : allNetworks) {
            network.getClass();
            NetworkInfoEntry transport = describeNetwork(network);
            NetworkPair networkPair;
            if (transport != null) {
                networkPair = new NetworkPair(transport, network);
            } else {
                networkPair = null;
            }
            // Networks rejected by describeNetwork are dropped, so the list holds only eligible
            // non-VPN networks with internet.
            if (networkPair != null) {
                arrayList.add(networkPair);
            }
        }

        Network activeNetwork = connectivityManager.getActiveNetwork();
        NetworkInfoEntry infoEntry = null;
        if (activeNetwork != null) {
            infoEntry = describeNetwork(activeNetwork);
        }

        // Legacy type 0 is mobile and type 1 is Wi-Fi in ConnectivityManager. Any other connected
        // type becomes OTHER, and no connected network leaves transport null.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        NetworkType transport = null;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            int type = activeNetworkInfo.getType();
            if (type != 0) {
                if (type != 1) {
                    transport = NetworkType.OTHER;
                } else {
                    transport = NetworkType.WIFI;
                }
            } else {
                transport = NetworkType.CELLULAR;
            }
        }

        ArrayList<NetworkInfoEntry> entries = new ArrayList<>(
            IterableUtils.collectionSizeOrDefault(arrayList, 10)
        );

        // entries keeps the order of arrayList, one entry per pair, so both lists line up.
        for (NetworkPair pair : arrayList) {
            entries.add((NetworkInfoEntry) pair.first);
        }

        // Prefer the entry matching the active network's handle.
        NetworkInfoEntry activeEntry = null;
        if (infoEntry != null) {
            Long activeHandle = infoEntry.handle;
            for (NetworkInfoEntry candidate : entries) {
                // The primitive candidate handle is compared with the boxed active handle, and a
                // null active handle matches nothing.
                if (activeHandle != null && candidate.handle == activeHandle.longValue()) {
                    activeEntry = candidate;
                    break;
                }
            }
        }

        // Otherwise accept a single candidate, filtered by the active transport type if known.
        NetworkInfoEntry entry = activeEntry;
        if (activeEntry == null) {
            if (transport != null) {
                ArrayList<NetworkInfoEntry> filtered = new ArrayList<>();
                for (NetworkInfoEntry entry2 : entries) {
                    if (entry2.type == transport) {
                        filtered.add(entry2);
                    }
                }
                // For example, if the legacy info says Wi-Fi and there is one Wi-Fi and one
                // cellular candidate, exactly one entry matches, so Wi-Fi is chosen. Two Wi-Fi
                // candidates give no choice.
                if (filtered.size() == 1) {
                    entry = (NetworkInfoEntry) filtered.get(0);
                } else {
                    entry = null;
                }
            } else {
                if (entries.size() == 1) {
                    entry = (NetworkInfoEntry) entries.get(0);
                } else {
                    entry = null;
                }
            }
        }

        // Maps the chosen entry back to the Network stored beside it in its pair.
        for (NetworkPair candidate : arrayList) {
            if (StringUtils2.areEqual(candidate.first, entry)) {
                return (Network) candidate.second;
            }
        }

        return null;
    }

    /**
     * Returns null when capabilities are unavailable, when the network is a VPN, or when it lacks
     * internet capability. Wi-Fi wins over cellular when a network reports both transports.
     */
    public final NetworkInfoEntry describeNetwork(Network network) {
        NetworkCapabilities capabilities =
                connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return null;
        }

        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return null;
        }

        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return null;
        }

        NetworkType transport =
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        ? NetworkType.WIFI
                        : capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        ? NetworkType.CELLULAR
                        : NetworkType.OTHER;

        // The handle stored here is what selectNetwork compares against the active network's
        // handle.
        return new NetworkInfoEntry(
                network.getNetworkHandle(),
                transport
        );
    }

    public final NetworkState currentState() {

        // Build.VERSION_CODES.S is 31, the same level selectNetwork checks for VPN mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean vpnWithoutNetwork =
                    vpnMode && lastNetwork == null;

            if (vpnWithoutNetwork) {
                // VPN mode with no remembered network yields a state with no entry, the second
                // flag false and the third flag true.
                return new NetworkState(null, false, true);
            }
        }

        Network network = selectNetwork();

        NetworkInfoEntry entry = network != null
                ? describeNetwork(network)
                : null;

        // With no selected entry, the third flag is true only when no network at all passes
        // describeNetwork. For example, two eligible networks with none active give no single
        // choice, so the flag is false.
        if (entry == null) {

            boolean hasInternet = false;

            Network[] networks = connectivityManager.getAllNetworks();

            for (Network item : networks) {
                if (describeNetwork(item) != null) {
                    hasInternet = true;
                    break;
                }
            }

            return new NetworkState(
                    null,
                    false,
                    !hasInternet
            );
        }

        NetworkCapabilities capabilities =
                connectivityManager.getNetworkCapabilities(network);

        // The second flag of the result needs both a validated network and at least one usable DNS
        // server.
        boolean validated =
                capabilities != null &&
                        capabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_VALIDATED
                        );

        LinkProperties linkProperties =
                connectivityManager.getLinkProperties(network);

        // A DNS server counts only if its address carries no scope suffix.
        List<InetAddress> dnsServers = linkProperties != null
                ? linkProperties.getDnsServers()
                : null;

        // One server without '%' is enough, since anyMatch stops at the first one. A missing
        // LinkProperties or DNS list gives false.
        boolean hasDns =
                dnsServers != null &&
                        dnsServers
                                .stream()
                                .anyMatch(dns -> {
                                    String hostAddress = dns.getHostAddress();
                                    return hostAddress != null &&
                                            !CharSearch.contains(hostAddress, '%');
                                });

        return new NetworkState(
                entry,
                validated && hasDns,
                true
        );
    }

}
