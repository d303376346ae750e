/*
 * Exercises the app-updates method channel on a launched host activity, with the Play Store either
 * recorded as the installer or not. Play calls go through the activity's lazily held Play manager.
 * The test drives that manager's client directly to offer an update or change the install state.
 * Results come back both as replies to calls and as playState messages sent to the Dart side.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app-updates channel: installed, Play status and flexible update (7802), destinations. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateManagerTest {
    static final String CHANNEL = "win.trassa/app_updates";

    /**
     * Records the Play Store package as installer and initiator, which the channel reports as
     * google_play and which the Play-only calls require.
     */
    static void installFromPlay() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setInstallSourceInfo("win.trassa.trassa_vpn", "com.android.vending", "com.android.vending");
    }

    /**
     * Reaches the client inside the activity's lazy Play manager so the test can act as the store.
     */
    static PlayCoreClient store(HostHarness host) {
        return ((PlayCoreWrapper) host.activity.playStateChannel.playManagerLazy.getValue()).client;
    }

    @Test
    public void flexibleUpdateFromPlay() {
        installFromPlay();
        HostHarness host = HostHarness.launch();
        assertEquals("google_play", ((Map) host.call(CHANNEL, "installed", null).value).get("install_source"));
        assertEquals(Map.of("status", "idle", "bytes", 0L, "total", 0L), host.call(CHANNEL, "playStatus", null).value);
        assertEquals(Map.of("status", "not_available"), host.call(CHANNEL, "startFlexible", Map.of("version_code", 5)).value);

        store(host).offerUpdate(5);
        assertEquals(Map.of("status", "pending"), host.call(CHANNEL, "startFlexible", Map.of("version_code", 5)).value);
        // After an offer, the flow starts through an IntentSender request under request code 7802.
        assertEquals(7802, shadowOf(host.activity).getLastIntentSenderRequest().requestCode);
        host.activity.onActivityResult(7802, Activity.RESULT_CANCELED, null);
        // Result code 1 is Play's in-app update failure and is reported as failed, while a cancel
        // is reported as canceled. Both go out as playState messages in that order.
        host.activity.onActivityResult(7802, 1, null);
        assertEquals(List.of(Map.of("status", "canceled"), Map.of("status", "failed")), host.sent(CHANNEL, "playState"));

        // The store downloads the update; the Dart side hears it and completes the install.
        store(host).setInstallState(11, 100L, 100L);
        // Install status 11 is Play's downloaded status. Idling the main looper delivers that
        // update as the third playState message, after the two results above.
        HostHarness.idle();
        assertEquals(Map.of("status", "downloaded", "bytes", 100L, "total", 100L), host.sent(CHANNEL, "playState").get(2));
        HostHarness.Reply complete = host.call(CHANNEL, "completeFlexible", Map.of("version_code", 5));
        assertEquals("null", complete.toString());
    }

    @Test
    public void openDestinationOpensTheDefaultBrowser() {
        HostHarness host = HostHarness.launch();
        ChannelFixture.addBrowser("org.test.browser");
        HostHarness.Reply answer = host.call(CHANNEL, "openDestination", Map.of("kind", "website", "url", "https://acme.example/app"));
        assertEquals("null", answer.toString());
        Intent view = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://acme.example/app", view.getDataString());
        assertEquals("org.test.browser", view.getPackage());
    }

    @Test
    public void refusesPlayCallsForApkInstallsAndForeignDestinations() {
        // No installer was recorded in this test, so Play calls are refused, and a destination on
        // another host is refused as well.
        HostHarness host = HostHarness.launch();
        assertEquals("PLAY_UNAVAILABLE", host.call(CHANNEL, "playStatus", null).code);
        assertEquals("INVALID_DESTINATION", host.call(CHANNEL, "openDestination", Map.of("kind", "website", "url", "https://elsewhere.example/")).code);
    }

    @Test
    public void pausedOrDisposedManagerAnswersNoStatus() {
        installFromPlay();
        HostHarness host = HostHarness.launch();
        // A paused activity answers Play status calls with BACKGROUND.
        host.controller.pause();
        assertEquals("BACKGROUND", host.call(CHANNEL, "playStatus", null).code);

        host.controller.resume();
        // Dispatched straight through the messenger so the reply can be read after the activity is
        // torn down. Tearing it down ends the pending call with DISPOSED.
        HostHarness.Reply pending = new HostHarness.Reply();
        host.messenger.dispatch(CHANNEL, "playStatus", null, pending);
        host.controller.pause().stop().destroy();
        assertEquals("DISPOSED", pending.code);
    }
}
