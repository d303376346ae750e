// Stand-in for Firebase messaging's log of a failed installation-id lookup.
package unnamed;

import android.util.Log;

public final class MessagingLogger {
    private MessagingLogger() {
    }

    public static void logException(Exception error) {
        Log.e("FirebaseMessaging", "Failed to get FIS", error);
    }
}
