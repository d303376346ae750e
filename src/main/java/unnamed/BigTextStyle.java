/*
 * Notification style that shows a long block of text when the notification is expanded.
 */
package unnamed;

import android.app.Notification;

public final class BigTextStyle extends NotificationStyle {
    public CharSequence bigText;

    @Override
    public final void populate(NotificationBuilderHolder builder) {
        // The holder's builder must be a platform Notification.Builder, or the cast fails. The
        // style attaches itself to that builder in its constructor, and the expanded title is
        // cleared.
        Notification.Builder notificationBuilder = (Notification.Builder) builder.builder;
        new Notification.BigTextStyle(notificationBuilder).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String getStyleClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
