// Stand-in for androidx's builder accessor that NotificationStyle.populate gets: it holds the platform Notification.Builder.
package unnamed;

import android.app.Notification;

public class NotificationBuilderHolder {
    public Notification.Builder builder;
}
