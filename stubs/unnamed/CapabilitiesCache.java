// Stand-in for an SDK cache of the last NetworkCapabilities that SwitchingNetworkCallback type 2 keeps current (guarded by the class lock).
package unnamed;

import android.net.NetworkCapabilities;

public class CapabilitiesCache {
    public NetworkCapabilities lastCapabilities;
}
