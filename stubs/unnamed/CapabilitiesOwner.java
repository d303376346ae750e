// Stand-in for an SDK holder of the latest NetworkCapabilities that SwitchingNetworkCallback type 6 keeps current (guarded by the holder).
package unnamed;

import android.net.NetworkCapabilities;

public class CapabilitiesOwner {
    public NetworkCapabilities capabilities;
}
