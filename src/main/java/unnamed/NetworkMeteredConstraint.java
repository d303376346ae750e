/*
 * Constraint for work whose required network type is 5: it holds the work back until the tracked
 * network is connected and metered. Before API 26 only the connection is checked, and a message is
 * logged on every check.
 */
package unnamed;

import android.os.Build;

public final class NetworkMeteredConstraint extends TrackedConstraint {
    public static final String LOG_TAG = WorkLogger.tagFor("NetworkMeteredCtrlr");

    public NetworkMeteredConstraint(StateTracker controller) {
        super(controller);
    }

    @Override
    public boolean isConstraintCandidate(WorkDescription workSpec) {
        return workSpec.constraints.requiredNetworkType == 5;
    }

    @Override
    public boolean isConstrained(Object state) {
        NetworkStatus networkState = (NetworkStatus) state;

        if (Build.VERSION.SDK_INT < 26) {
            WorkLogger.get().log(LOG_TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !networkState.connected;
        }
        // True means constrained, which happens when the network is disconnected or unmetered.
        return !networkState.connected || !networkState.metered;
    }
}
