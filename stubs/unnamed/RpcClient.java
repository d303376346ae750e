// Stand-in for the push SDK's RPC client (Rpc): without Play services every request fails at once.
package unnamed;

import android.os.Bundle;

import java.io.IOException;

public class RpcClient {
    public AppHandle app;

    public PendingTask send(String senderId, Bundle extras, boolean enabled) {
        return TaskUtils.forError(new IOException("MISSING_INSTANCEID_SERVICE"));
    }
}
