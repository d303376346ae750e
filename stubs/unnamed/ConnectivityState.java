// Stand-in for an SDK's connectivity flag that SwitchingNetworkCallback type 3 sets on network available/lost.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectivityState {
    public final AtomicBoolean connected = new AtomicBoolean();
}
