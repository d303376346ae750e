// Stand-in for Firebase messaging's NotificationParams.isNotification: a message carries a notification part.
package unnamed;

import android.os.Bundle;

public final class NotificationUtils {
    private NotificationUtils() {
    }

    public static boolean isNotification(Bundle extras) {
        return "1".equals(extras.getString("gcm.n.e")) || "1".equals(extras.getString("gcm.notification.e"));
    }
}
