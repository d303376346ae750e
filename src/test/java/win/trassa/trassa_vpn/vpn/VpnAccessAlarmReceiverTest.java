/*
 * Tests the access alarms by firing them as the system would. The AccessFixture rule stores a
 * period and grants it to its owner; fire() then takes the next alarm from the alarm shadow,
 * advances the fixture clock to its trigger time, sends its PendingIntent and idles the main
 * looper so the receiver runs. One test walks through the warning and the expiry of a period. The
 * other sends a check for a different userId and expects the owner's period to stay as it was.
 */
package win.trassa.trassa_vpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AccessFixture;
import unnamed.AccessIdentity;
import unnamed.AccessState;
import unnamed.AccessType;

@RunWith(RobolectricTestRunner.class)
public class VpnAccessAlarmReceiverTest {
    static final AccessIdentity OWNER = AccessFixture.OWNER;

    @Rule
    public final AccessFixture fixture = new AccessFixture();
    /**
     * The alarm shadow is read fresh for each test instance, from that test's application.
     */
    final ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));

    /** Lets the clock reach the next alarm and fires it as the system would. */
    ShadowAlarmManager.ScheduledAlarm fire() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Advances by exactly the time to the trigger: an alarm due at now + 600000 moves the
        // clock by 600000 ms.
        AccessFixture.advance(alarm.triggerAtTime - SystemClock.elapsedRealtime());
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return alarm;
    }

    @Test
    public void accessCheckAlarmRestoresTheOwnerAndSchedulesTheNextCheck() throws Exception {
        // A 1200000 ms (20 minute) period whose warning falls 600000 ms before its end, so the
        // warning is the first alarm to fire.
        long until = SystemClock.elapsedRealtime() + 1200000L;
        fixture.store(OWNER, AccessState.ACTIVE, AccessType.REWARDED, 0L, until, null, null, null);
        fixture.access.grantNow(OWNER, null);

        // First the warning point, then the end of the period.
        ShadowAlarmManager.ScheduledAlarm warning = fire();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, warning.type);
        assertEquals(until - 600000L, warning.triggerAtTime);
        // The alarm's intent names the owner in its origin, userId and deviceId extras, which must
        // rebuild the same identity.
        Intent check = shadowOf(warning.operation).getSavedIntent();
        assertEquals("win.trassa.vpn.ACCESS_CHECK", check.getAction());
        assertEquals(OWNER, new AccessIdentity(check.getStringExtra("origin"), check.getStringExtra("userId"), check.getStringExtra("deviceId")));
        assertTrue(fixture.stored(OWNER).getBoolean("warningSent"));

        // The second alarm fires at the end of the period, marks it EXPIRED and leaves no alarm
        // scheduled.
        assertEquals(until, fire().triggerAtTime);
        assertEquals("EXPIRED", fixture.stored(OWNER).getString("state"));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void checkForAnotherIdentityLeavesTheOwnersPeriodAlone() throws Exception {
        long until = SystemClock.elapsedRealtime() + 60000L;
        fixture.store(OWNER, AccessState.ACTIVE, AccessType.REWARDED, 0L, until, null, null, null);
        fixture.access.grantNow(OWNER, null);
        // The clock reaches the end of the 60000 ms period without firing its alarm.
        AccessFixture.advance(60000L);

        // A check aimed at the receiver whose userId differs from the owner's while origin and
        // deviceId match.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("win.trassa.vpn.ACCESS_CHECK")
                .setClass(RuntimeEnvironment.getApplication(), VpnAccessAlarmReceiver.class)
                .putExtra("origin", OWNER.origin).putExtra("userId", "user-2").putExtra("deviceId", OWNER.deviceId));
        shadowOf(Looper.getMainLooper()).idle();

        // The period stays ACTIVE and the owner is kept, even though its end has passed.
        assertEquals("ACTIVE", fixture.stored(OWNER).getString("state"));
        assertEquals(OWNER, fixture.access.getOwner());
    }
}
