// Stands in for Play Core's AppUpdateInfo: one snapshot of the update state (availability 1 none / 2 available, install status codes of InstallStatus).
package unnamed;

import android.app.PendingIntent;

public class UpdateInfo {
    public final int availableVersionCode;
    public final int availability;
    public final int installStatus;
    public final PendingIntent updateIntent;
    /**
     * Set once the update intent has been launched; an info object starts the flow only once.
     */
    public boolean intentUsed;

    public UpdateInfo(int availableVersionCode, int availability, int installStatus, PendingIntent updateIntent) {
        this.availableVersionCode = availableVersionCode;
        this.availability = availability;
        this.installStatus = installStatus;
        this.updateIntent = updateIntent;
    }
}
