/*
 * Drives AccessNotifier.resolveState against Robolectric's notification manager and checks which
 * notices it posts, under which IDs and channels, and what time it returns. A warning under 4102
 * posts once an active record is inside its lead time. An expired record cancels that warning and
 * posts an ended notice under 4103. Once the renewal time passes, the same ID shows the renewal
 * text instead. resolveState returns either null or the next time it wants to be called.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import win.trassa.trassa_vpn.R;

@RunWith(RobolectricTestRunner.class)
public class AccessNotifierTest {
    static final AccessIdentity OWNER = AccessFixture.OWNER;
    static final long BOOT = 3L;

    Application app;
    AccessNotifier notifier;
    ShadowNotificationManager shown;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Android 13 and later require this runtime permission before notifications can be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        notifier = new AccessNotifier(app);
        shown = shadowOf(app.getSystemService(NotificationManager.class));
    }

    /**
     * Builds a rewarded record for OWNER tied to BOOT, so only the state and the deadline vary
     * between calls.
     */
    static AccessSnapshot record(AccessState state, long deadline) {
        return AccessFixture.record(OWNER, state, AccessType.REWARDED, 0L, deadline, BOOT, null, null, null);
    }

    static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void warningThenEndedThenRenewal() throws Exception {
        notifier.storeConfig(OWNER, 1L, AccessFixture.notifications(true, true, true), false);
        // 240000 ms is four minutes, which puts the deadline inside the warning's lead time at
        // once and matches the plural quantity 4 checked below.
        long deadline = SystemClock.elapsedRealtime() + 240000L;

        assertNull(notifier.resolveState(OWNER, record(AccessState.ACTIVE, deadline), true, SystemClock.elapsedRealtime(), BOOT));
        Notification warning = shown.getNotification(4102);
        assertEquals("vpn_access_warning_high", warning.getChannelId());
        assertEquals(app.getString(R.string.access_warning, app.getResources().getQuantityString(R.plurals.remaining_minutes, 4, 4)), text(warning));
        // A second refresh with the same record must not post again, so 4102 still holds the same
        // notification object.
        assertNull(notifier.resolveState(OWNER, record(AccessState.ACTIVE, deadline), true, SystemClock.elapsedRealtime(), BOOT));
        assertSame(warning, shown.getNotification(4102));

        // Moving the clock by the whole four minutes brings it to the deadline, where the record
        // is rebuilt as expired.
        AccessFixture.advance(240000L);
        AccessSnapshot expired = record(AccessState.EXPIRED, deadline);
        Long renewalAt = notifier.resolveState(OWNER, expired, true, SystemClock.elapsedRealtime(), BOOT);
        assertNull(shown.getNotification(4102));
        Notification ended = shown.getNotification(4103);
        assertEquals("vpn_access_warning", ended.getChannelId());
        assertEquals(app.getString(R.string.access_ended), text(ended));
        // The renewal is due 900000 ms, fifteen minutes, after the deadline.
        assertEquals(Long.valueOf(deadline + 900000L), renewalAt);

        // Shown notices are remembered: a refresh before the renewal time posts nothing again.
        assertEquals(renewalAt, notifier.resolveState(OWNER, expired, true, SystemClock.elapsedRealtime(), BOOT));
        assertSame(ended, shown.getNotification(4103));

        // Advancing those fifteen minutes reaches the renewal time. The renewal text then replaces
        // the ended notice under 4103, and the call returns null.
        AccessFixture.advance(900000L);
        assertNull(notifier.resolveState(OWNER, expired, true, SystemClock.elapsedRealtime(), BOOT));
        assertEquals(app.getString(R.string.access_renewal), text(shown.getNotification(4103)));
    }

    @Test
    public void warningNeedsTheConfigTheRunningVpnAndTheLeadTime() throws Exception {
        long now = SystemClock.elapsedRealtime();
        AccessSnapshot active = record(AccessState.ACTIVE, now + 240000L);
        // No config has been stored yet, so nothing is posted or scheduled.
        assertNull(notifier.resolveState(OWNER, active, true, now, BOOT));
        notifier.storeConfig(OWNER, 1L, AccessFixture.notifications(true, false, false), false);
        // Even with the config, a VPN that is not running gets no warning.
        assertNull(notifier.resolveState(OWNER, active, false, now, BOOT));
        // A boot value different from the record's also blocks the warning.
        assertNull(notifier.resolveState(OWNER, record(AccessState.ACTIVE, now + 240000L), true, now, BOOT + 1L));
        assertEquals(0, shown.size());

        // Further away, the warning waits for its lead time: look again 5 minutes before the end.
        assertEquals(Long.valueOf(now + 600000L), notifier.resolveState(OWNER, record(AccessState.ACTIVE, now + 900000L), true, now, BOOT));
        assertEquals(0, shown.size());
    }
}
