package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The VPN status notification channel (API 26+ callers only) and builders bound to it. Low
 * importance: the ongoing notification must not make a sound on every status change.
 */
public final class Notifications {
    public static final String CHANNEL_ID = "trassa_vpn_status";

    private Notifications() {
    }

    public static NotificationChannel channel(String name) {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        return channel;
    }

    public static Notification.Builder builder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }
}
