/*
 * Tests MainActivity's lifecycle against the harness's messenger. Start registers a handler on
 * each of twelve channels and restores an access owner stored by an earlier process. The
 * permission request moves from VPN consent to the notification permission before it answers, and
 * only one request may be open at a time. Resume and pause switch the helpers' flags. Destroy
 * unregisters everything, shuts down the VPN handler's executor and nulls each public instance
 * field. FailingPrepare shadows VpnService.prepare so that a consent check can be made to throw.
 */
package win.trassa.trassa_vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;

import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import unnamed.AccessFixture;
import unnamed.AccessIdentity;
import unnamed.HostHarness;
import unnamed.VpnAccessManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String VPN = "win.trassa/vpn";
    /**
     * Built from the same origin, user id and device id that the owner arguments carry.
     */
    static final AccessIdentity OWNER = new AccessIdentity("https://127.0.0.1:9", "user-1", "device-1");

    @Test
    public void startCreatesEveryHelperOnItsChannelAndRestoresTheStoredOwner() {
        // An earlier run selected the access owner; the app then starts again as a new process.
        HostHarness.launch().vpn("getVpnAccess", Map.of("owner", AccessFixture.ownerArgs(OWNER)));

        HostHarness app = HostHarness.launch();
        MainActivity a = app.activity;
        // Compares the exact set of channel names, so any extra or missing handler fails.
        assertEquals(Set.of(VPN, "win.trassa/app_updates", "win.trassa/push", "win.trassa/access_history",
                "win.trassa/diagnostics", "win.trassa/auth_diagnostics", "win.trassa/ads_diagnostics",
                "win.trassa/settings", "win.trassa/links", "win.trassa/vpn_state", "win.trassa/background_events",
                "win.trassa/stream_events"), app.messenger.handlers.keySet());
        // The VPN channel's handler is the vpnPermission helper itself, not a wrapper around it.
        assertSame(a.vpnPermission, app.messenger.handlers.get(VPN));
        // The diagnostics export writes through the same auth channel object.
        assertSame(a.authChannel, a.diagnosticsExport.channel);
        for (Object helper : new Object[]{a.playStateChannel, a.deepLinkRouter, a.resourceHolder, a.cleanupTask,
                a.fileExport, a.settingsChannel, a.pushChannels, a.vpnStateChannel, a.backgroundEvents, a.streamEvents}) {
            assertTrue(helper != null);
        }
        // TaskInvoker 4: the manager read the stored owner back and made it the access owner.
        assertEquals(OWNER, VpnAccessManager.instance.lastGrant);
        assertEquals(OWNER, VpnAccessManager.instance.vpnAccess.getOwner());
    }

    @Test
    public void requestPermissionAsksVpnConsentThenNotificationsAndAnswersTrue() {
        HostHarness app = HostHarness.launch();
        HostHarness.Reply reply = app.send(VPN, "requestPermission", null);
        ShadowActivity.IntentForResult consent = shadowOf(app.activity).getNextStartedActivityForResult();
        // VPN consent is asked first, as an activity for result with request code 7011.
        assertEquals(7011, consent.requestCode);

        ShadowVpnService.setPrepareResult(null); // the user allows the VPN
        shadowOf(app.activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        // Consent granted leads straight to the notification permission request, code 7012, and
        // the reply waits on it.
        assertEquals(7012, shadowOf(app.activity).getLastRequestedPermission().requestCode);
        assertFalse(reply.answered);

        app.activity.onRequestPermissionsResult(7012, new String[]{"android.permission.POST_NOTIFICATIONS"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Boolean.TRUE, reply.value);
        // After answering, no pending result is left and the handler's diagnostics are not
        // running.
        assertNull(app.activity.vpnPermission.pendingResult);
        assertFalse(app.activity.vpnPermission.diagnostics.running);
    }

    @Test
    public void requestPermissionAnswersFalseWhenTheUserRefusesTheVpn() {
        HostHarness app = HostHarness.launch();
        // requestVpnPermission takes the same path, and a refused consent answers false without
        // asking for notifications.
        HostHarness.Reply reply = app.send(VPN, "requestVpnPermission", null);
        ShadowActivity.IntentForResult consent = shadowOf(app.activity).getNextStartedActivityForResult();
        shadowOf(app.activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Boolean.FALSE, reply.value);
        assertNull(shadowOf(app.activity).getLastRequestedPermission());
    }

    @Test
    @Config(shadows = FailingPrepare.class)
    public void aFailingConsentCheckAnswersPermissionError() {
        HostHarness app = HostHarness.launch();
        HostHarness.Reply reply = app.send(VPN, "requestPermission", null);
        ShadowActivity.IntentForResult consent = shadowOf(app.activity).getNextStartedActivityForResult();
        // Set only after the consent activity has started, so only the prepare call made when the
        // result arrives throws.
        FailingPrepare.failing = true;
        shadowOf(app.activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        assertEquals("PERMISSION_ERROR", reply.code);
        assertNull(app.activity.vpnPermission.pendingResult);
        // The next request is not refused as one in progress.
        FailingPrepare.failing = false;
        // A null code shows the new request was not refused at once as
        // PERMISSION_REQUEST_IN_PROGRESS.
        assertNull(app.send(VPN, "requestPermission", null).code);
    }

    @Test
    public void oneOpenPermissionRequestAtATimeAndDestroyEndsIt() {
        HostHarness app = HostHarness.launch();
        HostHarness.Reply first = app.send(VPN, "requestPermission", null);
        // A second request while the first is open is refused at once, and the first stays
        // unanswered.
        assertEquals("PERMISSION_REQUEST_IN_PROGRESS", app.send(VPN, "requestPermission", null).code);
        assertFalse(first.answered);
        app.controller.pause().stop().destroy();
        // Destroying the activity answers the open request with ACTIVITY_DESTROYED.
        assertEquals("ACTIVITY_DESTROYED", first.code);
    }

    @Test
    public void resumeAndPauseSwitchTheHolderFlags() {
        HostHarness app = HostHarness.launch();
        MainActivity a = app.activity;
        // setup in launch has resumed the activity, so all three flags start out true.
        assertTrue(a.playStateChannel.resumed && a.backgroundEvents.active && a.streamEvents.active);
        app.controller.pause();
        assertFalse(a.playStateChannel.resumed || a.backgroundEvents.active || a.streamEvents.active);
        app.controller.resume();
        assertTrue(a.playStateChannel.resumed && a.backgroundEvents.active && a.streamEvents.active);
    }

    @Test
    public void destroyDisposesEveryHelperAndClearsEveryField() throws Exception {
        HostHarness app = HostHarness.launch();
        MainActivity a = app.activity;
        // References are kept before destroy, because destroy nulls the activity's fields.
        unnamed.VpnChannelHandler vpn = a.vpnPermission;
        unnamed.AppUpdateManager updates = a.playStateChannel;
        app.controller.pause().stop().destroy();
        assertTrue(app.messenger.handlers.isEmpty());
        // Both helpers are disposed, and the VPN handler's executor is shut down.
        assertTrue(vpn.disposed && vpn.executor.isShutdown() && updates.disposed);
        // The handler's listeners are removed from the manager's observers and from the access
        // manager.
        assertFalse(unnamed.VpnManager.observers.contains(vpn.serviceListener));
        assertFalse(VpnAccessManager.instance.listeners.contains(vpn.vpnStateListener));
        // Reflection checks every public instance field of MainActivity; private and static fields
        // are not checked.
        for (java.lang.reflect.Field field : MainActivity.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (java.lang.reflect.Modifier.isPublic(modifiers) && !java.lang.reflect.Modifier.isStatic(modifiers)) {
                assertNull(field.getName(), field.get(a));
            }
        }
    }

    /** The platform's consent check failing (e.g. the VPN service of the system is unavailable). */
    @Implements(VpnService.class)
    public static class FailingPrepare extends ShadowVpnService {
        /**
         * Static, so the test can switch the shadow on and off; the one test that sets it clears
         * it again before it ends.
         */
        static boolean failing;

        @Implementation
        protected static Intent prepare(Context context) {
            if (failing) {
                throw new IllegalStateException("VPN service unavailable");
            }
            // When not failing, delegates to ShadowVpnService, keeping the value set by
            // setPrepareResult.
            return ShadowVpnService.prepare(context);
        }
    }
}
