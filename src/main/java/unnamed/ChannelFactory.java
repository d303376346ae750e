/*
 * Builds the push channel and notification builders that share the id in PUSH_CHANNEL_ID, so
 * notifications from newBuilder go to the channel that newChannel describes.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The push notification channel and builders bound to it (API 26+ callers only). */
public final class ChannelFactory {
    public static final String PUSH_CHANNEL_ID = "trassa_push";

    private ChannelFactory() {
    }

    public static NotificationChannel newChannel(String name) {
        // Default importance; the caller supplies the user-visible name.
        return new NotificationChannel(PUSH_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder newBuilder(Context context) {
        return new Notification.Builder(context, PUSH_CHANNEL_ID);
    }
}
