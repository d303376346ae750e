// Stand-in for the push SDK's received message (RemoteMessage): its data bundle, an optional notification part, and parcel writing.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public class PushMessage {
    public Bundle data;

    /**
     * The notification part; messages built here carry data only.
     */
    public Object notification() {
        return null;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.data);
    }
}
