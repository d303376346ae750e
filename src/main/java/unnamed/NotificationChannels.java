package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The access-notification channels (API 26+): "vpn_access_warning" for ended and renewal notices
 * (default importance) and "vpn_access_warning_high" for the warning before the period ends
 * (heads-up unless the user chose otherwise).
 */
public final class NotificationChannels {
    public static final String WARNING_CHANNEL_ID = "vpn_access_warning";
    public static final String HEADS_UP_CHANNEL_ID = "vpn_access_warning_high";

    private NotificationChannels() {
    }

    public static NotificationChannel warningChannel(String name) {
        return new NotificationChannel(WARNING_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel headsUpChannel(int importance, String name) {
        return new NotificationChannel(HEADS_UP_CHANNEL_ID, name, importance);
    }

    public static NotificationChannel findWarningChannel(NotificationManager manager) {
        return manager.getNotificationChannel(WARNING_CHANNEL_ID);
    }

    public static NotificationChannel findHeadsUpChannel(NotificationManager manager) {
        return manager.getNotificationChannel(HEADS_UP_CHANNEL_ID);
    }

    public static Notification.Builder channelBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
