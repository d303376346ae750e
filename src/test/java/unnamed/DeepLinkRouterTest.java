/*
 * Drives the push channel of a launched host: posting a notification, delivering its tap as a new
 * intent, and the link, permission and clipboard calls. A tap sends openHome to the Dart side and
 * stores the message ID and link, which consumeOpen hands out once.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push and deep links: a posted notification's tap reaches the Dart side as openHome plus the pending link. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    static final String CHANNEL = "win.trassa/push";

    @Test
    public void notificationTapOpensHomeWithItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        // Posting the notification needs this permission; the other tests post nothing.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HostHarness host = HostHarness.launch();
        assertEquals("null", host.call(CHANNEL, "showNotification", Map.of("title", "News", "body", "Read it",
                "message_id", "m-1", "link_url", "https://acme.example/news")).toString());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));

        // The pending intent's saved intent is what a tap delivers, so passing it to newIntent
        // replays the tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        host.controller.newIntent(tap);
        assertEquals(1, host.sent(CHANNEL, "openHome").size());
        assertEquals(Map.of("messageId", "m-1", "link", "https://acme.example/news"), host.call(CHANNEL, "consumeOpen", null).value);
        // The pending open is cleared once it has been read.
        assertNull(host.call(CHANNEL, "consumeOpen", null).value);
    }

    @Test
    public void permissionClaimLinkAndTokenCalls() {
        HostHarness host = HostHarness.launch();
        // The window gains focus before the claim, and only the first claim is granted.
        host.controller.windowFocusChanged(true);
        assertEquals(Boolean.TRUE, host.call(CHANNEL, "claimPermissionRequest", null).value);
        assertEquals(Boolean.FALSE, host.call(CHANNEL, "claimPermissionRequest", null).value);

        // This channel takes the bare URL string as its argument, and it opens https links without
        // any browser having been added.
        assertEquals(Boolean.TRUE, host.call(CHANNEL, "openLink", "https://acme.example/help").value);
        Intent view = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("https://acme.example/help", view.getDataString());

        assertEquals(Boolean.TRUE, host.call(CHANNEL, "copyToken", "token-1").value);
        ClipboardManager clipboard = host.activity.getSystemService(ClipboardManager.class);
        assertEquals("token-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void intentWithoutLinkAndUnsafeLinkAreIgnored() {
        HostHarness host = HostHarness.launch();
        host.controller.newIntent(new Intent(Intent.ACTION_VIEW));
        assertTrue(host.sent(CHANNEL, "openHome").isEmpty());
        assertNull(host.call(CHANNEL, "consumeOpen", null).value);
        // A plain http link is refused and nothing starts.
        assertEquals(Boolean.FALSE, host.call(CHANNEL, "openLink", "http://acme.example/help").value);
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }
}
