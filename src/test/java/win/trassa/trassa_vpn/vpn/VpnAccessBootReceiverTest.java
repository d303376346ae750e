/*
 * Tests the boot receiver against a loopback HTTPS origin. boot() clears
 * VpnAccessManager.instance, sends BOOT_COMPLETED, and waits up to 20 s for the receiver's pending
 * result to finish. The origin records each request line and the Date it sent, along with an Age
 * of 100, so the test can work out the trusted time the restore should have used. One test
 * restores a selected owner and checks the one HEAD request, the new time anchor and the warning
 * alarm. The other checks that boot finishes both with nothing selected and with an unreadable
 * selection, logging access_restore_failed only in the second case.
 */
package win.trassa.trassa_vpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AccessFixture;
import unnamed.AccessIdentity;
import unnamed.AccessState;
import unnamed.AccessType;
import unnamed.HostHarness;
import unnamed.ServerClock;
import unnamed.VpnAccessManager;

// The JDK's own TLS (HttpsURLConnection) needs the JDK's EC parameters, which Conscrypt replaces.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class VpnAccessBootReceiverTest {
    /** The origin's server on this machine: answers the trusted-time check with its Date and an Age of 100 s. */
    static HttpsServer origin;
    /**
     * Each request as "METHOD URI", cleared before every test.
     */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * The Date header of each response, read after sendResponseHeaders so the server has already
     * added it.
     */
    static final List<String> dates = new CopyOnWriteArrayList<>();

    @Rule
    public final AccessFixture fixture = new AccessFixture();
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startOrigin() throws Exception {
        origin = LoopbackTls.site(exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // Set before the headers are sent, so the Age of 100 goes out with them.
            exchange.getResponseHeaders().set("Age", "100");
            exchange.sendResponseHeaders(204, -1);
            dates.add(exchange.getResponseHeaders().getFirst("Date"));
            exchange.close();
        });
    }

    @AfterClass
    public static void stopOrigin() {
        origin.stop(0);
        // Restores the default HttpsURLConnection factory that site() replaced.
        LoopbackTls.untrust();
    }

    @Before
    public void setUp() {
        requests.clear();
        dates.clear();
    }

    /** Sends BOOT_COMPLETED to a new process and returns the receiver's pending result once finished (or after 20 s). */
    BroadcastReceiver.PendingResult boot() {
        // Clearing the manager instance stands in for a new process, so the boot has to restore
        // the manager from storage.
        VpnAccessManager.instance = null;
        Intent intent = new Intent(Intent.ACTION_BOOT_COMPLETED);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The first receiver registered for the intent must be the boot receiver; its pending
        // result shows whether the work it runs in the background has finished.
        BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(intent).get(0);
        assertTrue(receiver instanceof VpnAccessBootReceiver);
        BroadcastReceiver.PendingResult result = shadowOf(receiver).getOriginalPendingResult();
        // Waits up to 20000 ms; the tests then assert that the result is done, so a timeout fails
        // there.
        HostHarness.until(() -> shadowOf(result).getFuture().isDone(), 20000L);
        return result;
    }

    @Test
    public void bootRestoresTheSelectedOwnerWithTrustedTimeFromItsOrigin() throws Exception {
        AccessIdentity owner = new AccessIdentity("https://127.0.0.1:" + origin.getAddress().getPort(), "user-1", "device-1");
        long until = SystemClock.elapsedRealtime() + 3600000L;
        fixture.store(owner, AccessState.ACTIVE, AccessType.REWARDED, 0L, until, null, null, null);
        fixture.access.grantNow(owner, null);

        BroadcastReceiver.PendingResult result = boot();

        assertTrue(shadowOf(result).getFuture().isDone());
        // Exactly one request reaches the origin during the restore.
        assertEquals(1, requests.size());
        // A HEAD to the remote-config path whose time_check value is 36 characters of lowercase
        // hex digits and dashes.
        assertTrue(requests.get(0), requests.get(0).matches("HEAD /api/v1/app/remote-config\\?time_check=[0-9a-f-]{36}"));
        // The restored period now carries the origin's time (Date + Age) as its anchor.
        JSONObject anchor = fixture.stored(owner).getJSONObject("timeAnchor");
        // The trusted time from the recorded Date and the 100 s Age; the anchor must fall within
        // 5000 ms after it, which leaves room for the time the request takes.
        long trusted = ServerClock.fromHeaders(dates.get(0), "100");
        assertTrue(anchor.toString(), anchor.getLong("utcMs") >= trusted && anchor.getLong("utcMs") < trusted + 5000L);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The restored period's next alarm is its warning, 600000 ms before the end.
        assertEquals(until - 600000L, alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void bootFinishesWhenNothingIsSelectedOrTheStoreFails() throws Exception {
        // With nothing selected, boot still finishes and records no restore failure.
        assertTrue(shadowOf(boot()).getFuture().isDone());
        assertEquals(0, fixture.events("access_restore_failed").size());

        fixture.access.grantNow(AccessFixture.OWNER, null);
        // Replaces the selection file with 40 bytes the store cannot read back, so the restore
        // fails: one access_restore_failed event, and no request to any origin.
        java.nio.file.Files.write(new File(app.getNoBackupFilesDir(), "vpn_access_v1/selected.bin").toPath(), new byte[40]);
        assertTrue(shadowOf(boot()).getFuture().isDone());
        assertEquals(1, fixture.events("access_restore_failed").size());
        assertTrue(requests.isEmpty());
    }
}
