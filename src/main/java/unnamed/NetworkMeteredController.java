/*
 * Treats work entries with network type 5 as constrained unless the network is both connected and
 * metered. Before API 26 only the connected state is checked, and each check writes a log line.
 */
package unnamed;

import android.os.Build;

public final class NetworkMeteredController extends BaseConstraintController {
    public static final String TAG;

    static {
        TAG = WorkLogger.makeTag("NetworkMeteredCtrlr");
    }

    @Override
    public final boolean hasConstraint(final WorkEntry workEntry) {
        return workEntry.constraints.networkType == 5;
    }

    @Override
    public final boolean isConstrained(final Object o) {
        final NetworkStatus status = (NetworkStatus) o;
        if (Build.VERSION.SDK_INT < 26) {
            final WorkLogger logger = WorkLogger.get();
            final String tag = NetworkMeteredController.TAG;
            final Throwable[] array = new Throwable[0];
            logger.log(tag, "Metered network constraint is not supported before API 26, only checking for connected state.", array);
            return !status.connected;
        }
        // True means the constraint is unmet, so a connected unmetered network still blocks the
        // work.
        return !status.connected || !status.metered;
    }

    public NetworkMeteredController(final ConstraintSource source) {
        super(source);
    }
}
