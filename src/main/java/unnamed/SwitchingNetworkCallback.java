/*
 * Adapts one ConnectivityManager network callback to several receivers, chosen by the integer type
 * fixed at construction, and sends each platform callback to a branch that casts target to the
 * matching receiver class. Type 1 does the most work: it keeps NetworkRepository's per-network
 * capability snapshots and link properties under the networkInfos lock, records lost handles in
 * the shared NetworkTrackerState so late updates are dropped, raises its version on each change,
 * and calls onNetworkChanged after leaving the lock. Other types only flip a flag, store or clear
 * the latest capabilities, or schedule a reconnect.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.util.Objects;

public final class SwitchingNetworkCallback extends ConnectivityManager.NetworkCallback {

    // Selects which kind of target the callbacks are forwarded to.
    public final int type;
    /**
     * Receiver of every callback; its runtime class must match the cast in the branch for type (0
     * ReconnectHandler, 1 NetworkRepository, 2 CapabilitiesCache, 3 ConnectivityState, 4 ConfigHolder, 5
     * ToggleListener, 6 CapabilitiesOwner), or a ClassCastException is thrown when the callback
     * arrives.
     */
    public final Object target;

    public SwitchingNetworkCallback(ConnectivityState observer) {
        this.type = 3;
        Objects.requireNonNull(observer);
        this.target = observer;
    }

    /**
     * Neither type nor target is validated here, so a null or mismatched target fails only when a
     * callback fires; the typed constructors below fix the type and reject a null target.
     */
    public SwitchingNetworkCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public SwitchingNetworkCallback(ConfigHolder holder) {
        this.type = 4;
        Objects.requireNonNull(holder);
        this.target = holder;
    }

    public SwitchingNetworkCallback(ToggleListener listener) {
        this.type = 5;
        Objects.requireNonNull(listener);
        this.target = listener;
    }

    @Override
    public final void onLost(Network network) {
        // Types 3, 4 and 5 mirror their onAvailable branches with false; type 6 and any unlisted
        // type leave the switch and clear CapabilitiesOwner's capabilities below.
        switch (this.type) {
            case 0:
                Logger2.instance().log(ReconnectHandler.TAG, "Network connection lost");
                ReconnectHandler handler = (ReconnectHandler) this.target;
                // The lost network is not passed on; the reconnect is scheduled from the handler's
                // own current state.
                handler.scheduleReconnect(handler.currentState());
                return;
            case 1:
                // getClass() serves only as a null check, throwing NullPointerException before the
                // lock is taken.
                network.getClass();
                NetworkRepository monitor = (NetworkRepository) this.target;
                synchronized (monitor.networkInfos) {
                    Network preferred = monitor.preferredNetwork;
                    // The preferred network is forgotten only if it is the one being lost.
                    if (ObjectUtils.valuesEqual(preferred, network)) {
                        monitor.preferredNetwork = null;
                    }
                    monitor.networkInfos.remove(network);
                    monitor.linkProperties.remove(network);
                    // Recording the handle in removedHandles makes later capability or link
                    // updates for it be ignored until onAvailable removes it again; hasNoNetworks
                    // reflects the map after this removal.
                    NetworkTrackerState state = monitor.snapshotProvider;
                    long handle = network.getNetworkHandle();
                    boolean isEmpty = monitor.networkInfos.isEmpty();
                    state.version++;
                    state.removedHandles.add(Long.valueOf(handle));
                    state.hasNoNetworks = isEmpty;
                }
                NetworkRepository monitor2 = (NetworkRepository) this.target;
                monitor2.hasUnvalidatedNetwork = true;
                NetworkRepository monitor3 = (NetworkRepository) this.target;
                boolean isEmpty;
                // Emptiness is read again under a new lock because other callbacks may change
                // networkInfos between the two synchronized blocks.
                synchronized (monitor3.networkInfos) {
                    isEmpty = monitor3.networkInfos.isEmpty();
                }
                // True when no network is left, or on API 31 and later when a preferred network
                // had been set and was just cleared; losing the only tracked network gives true,
                // while on API 31 losing a non-preferred one of two gives false.
                monitor3.settling = isEmpty || Build.VERSION.SDK_INT >= 31 && ((NetworkRepository) this.target).hasPreferredNetwork && ((NetworkRepository) this.target).preferredNetwork == null;
                ((NetworkRepository) this.target).onNetworkChanged(Long.valueOf(network.getNetworkHandle()));
                return;
            case 2:
                // lastCapabilities is guarded by the CapabilitiesCache class lock, shared by all instances,
                // the same lock used when it is stored in onCapabilitiesChanged.
                synchronized (CapabilitiesCache.class) {
                    ((CapabilitiesCache) this.target).lastCapabilities = null;
                }
                return;
            case 3:
                ((ConnectivityState) this.target).connected.set(false);
                return;
            case 4:
                ConfigHolder holder = (ConfigHolder) this.target;
                holder.getClass();
                FlagKey flag = Flags.CONFIG_FLAG;
                // The holder is updated only while CONFIG_FLAG is set; with the flag off the loss
                // is ignored.
                if ((Boolean) FlagRegistry.INSTANCE.provider.getValue(flag)) {
                    holder.updateEnabled(false);
                    return;
                }
                return;
            case 5:
                ((ToggleListener) this.target).onToggled(false);
                return;
            default:
                break;
        }
        // Reached for type 6 and for any type not listed above.
        CapabilitiesOwner owner = (CapabilitiesOwner) this.target;
        synchronized (owner) {
            owner.capabilities = null;
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        switch (this.type) {
            case 0:
                Logger2.instance().log(ReconnectHandler.TAG, "Network capabilities changed: " + capabilities);
                ReconnectHandler handler = (ReconnectHandler) this.target;
                handler.scheduleReconnect(handler.currentState());
                return;
            case 1:
                network.getClass();
                capabilities.getClass();
                // VPN transport (4) or lacking NOT_VPN (15) makes the network count as lost, so it
                // goes through onLost with the same type and is dropped from tracking.
                if (capabilities.hasTransport(4) || !capabilities.hasCapability(15)) {
                    onLost(network);
                    return;
                }
                // Snapshot fields: Wi-Fi transport (1), cellular transport (0), INTERNET (12),
                // VALIDATED (16), and a flag that is true for a captive portal (17) or a
                // restricted network lacking NOT_RESTRICTED (13).
                NetworkCapabilitiesSnapshot snapshot = new NetworkCapabilitiesSnapshot(capabilities.hasTransport(1), capabilities.hasTransport(0), capabilities.hasCapability(12), capabilities.hasCapability(16), capabilities.hasCapability(17) || !capabilities.hasCapability(13));
                NetworkRepository monitor = (NetworkRepository) this.target;
                boolean unchanged;
                synchronized (monitor.networkInfos) {
                    NetworkTrackerState state = monitor.snapshotProvider;
                    long handle = network.getNetworkHandle();
                    // Updates for a handle marked removed by onLost are dropped until onAvailable
                    // clears it, so a late callback cannot bring a lost network back.
                    if (state.removedHandles.contains(Long.valueOf(handle))) {
                        return;
                    }
                    // The version rises on every accepted update, even one equal to the stored
                    // snapshot, while onNetworkChanged below fires only on a real change.
                    monitor.snapshotProvider.version++;
                    Object previous = monitor.networkInfos.put(network, snapshot);
                    unchanged = ObjectUtils.valuesEqual(previous, snapshot);
                }
                if (!unchanged) {
                    ((NetworkRepository) this.target).onNetworkChanged(null);
                }
                return;
            case 2:
                synchronized (CapabilitiesCache.class) {
                    ((CapabilitiesCache) this.target).lastCapabilities = capabilities;
                }
                return;
            case 6:
                CapabilitiesOwner owner = (CapabilitiesOwner) this.target;
                synchronized (owner) {
                    owner.capabilities = capabilities;
                }
                return;
            default:
                // Types 3, 4, 5 and any other unlisted type defer to the platform default.
                super.onCapabilitiesChanged(network, capabilities);
                return;
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        switch (this.type) {
            case 1:
                network.getClass();
                linkProperties.getClass();
                NetworkRepository monitor = (NetworkRepository) this.target;
                boolean unchanged;
                synchronized (monitor.networkInfos) {
                    NetworkTrackerState state = monitor.snapshotProvider;
                    long handle = network.getNetworkHandle();
                    // Same removal guard as in onCapabilitiesChanged, applied to the
                    // linkProperties map.
                    if (state.removedHandles.contains(Long.valueOf(handle))) {
                        return;
                    }
                    monitor.snapshotProvider.version++;
                    Object previous = monitor.linkProperties.put(network, linkProperties);
                    unchanged = ObjectUtils.valuesEqual(previous, linkProperties);
                }
                if (!unchanged) {
                    ((NetworkRepository) this.target).onNetworkChanged(null);
                }
                return;
            default:
                // Only type 1 tracks link properties.
                super.onLinkPropertiesChanged(network, linkProperties);
                return;
        }
    }

    @Override
    public void onAvailable(Network network) {
        switch (this.type) {
            default:
                super.onAvailable(network);
                return;
            case 1:
                network.getClass();
                NetworkRepository monitor = (NetworkRepository) this.target;
                // Re-admits a previously lost handle, clears pending-loss and no-network state,
                // and inserts a null placeholder so the network counts as present before
                // capabilities arrive; putIfAbsent keeps any snapshot already stored.
                synchronized (monitor.networkInfos) {
                    NetworkTrackerState state = monitor.snapshotProvider;
                    long handle = network.getNetworkHandle();
                    state.version++;
                    state.removedHandles.remove(Long.valueOf(handle));
                    state.hasPendingLoss = false;
                    state.hasNoNetworks = false;
                    monitor.networkInfos.putIfAbsent(network, null);
                    monitor.hasUnvalidatedNetwork = true;
                    monitor.settling = false;
                    // On API 31 and later the most recently available network becomes preferred;
                    // onLost reads hasPreferredNetwork to decide settling.
                    if (Build.VERSION.SDK_INT >= 31) {
                        monitor.preferredNetwork = network;
                        monitor.hasPreferredNetwork = true;
                    }
                }
                ((NetworkRepository) this.target).onNetworkChanged(null);
                return;
            case 3:
                ((ConnectivityState) this.target).connected.set(true);
                return;
            case 4:
                ConfigHolder holder = (ConfigHolder) this.target;
                holder.getClass();
                FlagKey flag = Flags.CONFIG_FLAG;
                // As in onLost, the holder is touched only while CONFIG_FLAG is set.
                if ((Boolean) FlagRegistry.INSTANCE.provider.getValue(flag)) {
                    holder.updateEnabled(true);
                    return;
                }
                return;
            case 5:
                ((ToggleListener) this.target).onToggled(true);
                return;
        }
    }
}
