package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Shared bookkeeping between NetworkRepository.refreshNetworks and the platform callbacks
 * (SwitchingNetworkCallback type 1), guarded by NetworkRepository.networkInfos. version rises on
 * every accepted callback; removedHandles holds networks reported lost, so late updates and stale
 * platform answers cannot bring them back; hasNoNetworks and hasPendingLoss describe the last
 * known network set.
 */
public final class NetworkTrackerState {
    public long version;
    public final Set removedHandles = new LinkedHashSet();
    public boolean hasNoNetworks;
    public boolean hasPendingLoss;

    /**
     * Checks a platform answer queried while version was previousVersion. Returns null when a
     * callback arrived meanwhile (the callbacks already hold newer state), otherwise the handles
     * that are not known lost, and whether the set is settled: networks listed without a default
     * network mean the platform is still switching.
     */
    public final SnapshotResult a(long previousVersion, Set handles, boolean missingDefault) {
        if (this.version != previousVersion) {
            return null;
        }
        LinkedHashSet accepted = new LinkedHashSet(handles);
        accepted.removeAll(this.removedHandles);
        this.hasNoNetworks = accepted.isEmpty();
        this.hasPendingLoss = missingDefault && !accepted.isEmpty();
        return new SnapshotResult(accepted, !this.hasPendingLoss);
    }
}
