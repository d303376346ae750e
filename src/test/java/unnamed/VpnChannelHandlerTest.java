/*
 * Tests the VPN channel handler through calls the harness sends as the Dart side would. The tests
 * check the order of start's refusals, and the STOP intent that stop sends for the running
 * session. They check state answers and pushes, that access notifications settings are kept, and
 * the rewarded pause, which only opens while connected. Some tests call VpnManager.INSTANCE.start
 * or updateState directly to reach states the channel's checks would refuse. Each test launches a
 * fresh process, so static manager state from earlier tests does not leak in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/** The VPN channel (win.trassa/vpn) as MainActivity's start sets it up, called from the Dart side. */
@RunWith(RobolectricTestRunner.class)
public class VpnChannelHandlerTest {
    /**
     * The access owner as the channel receives it: origin, user id and device id.
     */
    static final Map OWNER = Map.of("origin", "https://127.0.0.1:9", "userId", "user-1", "deviceId", "device-1");

    /**
     * One server with a fixed VLESS URI. The HashMap copy is needed because Map.of is immutable
     * and accessOwner is added only when asked for.
     */
    static Map startRequest(boolean withOwner) {
        Map server = Map.of("serverId", "local-1", "serverName", "Local", "country", "Here", "countryCode", "HH",
                "uri", "vless://11111111-2222-3333-4444-555555555555@127.0.0.1:4431", "priority", 1);
        Map request = new HashMap(Map.of("mode", "auto", "servers", List.of(server)));
        if (withOwner) {
            request.put("accessOwner", OWNER);
        }
        return request;
    }

    /** A session as start begins it once consent and access are checked. */
    static long beginSession() throws Exception {
        // Skips the channel's consent and access checks by handing the parsed request straight to
        // the manager; the returned value is the new session's id.
        return VpnManager.INSTANCE.start(CommonUtils.parseServerConfig(startRequest(true)));
    }

    static Intent nextServiceIntent(HostHarness app) {
        // Pops the next service intent the app started, or gives null when none is left, which is
        // how the tests assert that nothing was sent.
        return shadowOf(app.activity.getApplication()).getNextStartedService();
    }

    /**
     * The channel's start stops at the access check: a granted period is stored, but the store
     * refuses every stored operation id (SelectionStateTask's id pattern is a blanked literal), so
     * the grant and the start both answer ACCESS_STORAGE_ERROR and no START intent is sent.
     */
    @Test
    public void startIsRefusedWithoutConsentOwnerOrReadableAccess() {
        HostHarness app = HostHarness.launch();
        // Without VPN consent, start is refused before owner or access are looked at.
        assertEquals("PERMISSION_REQUIRED", app.vpn("start", startRequest(true)).code);
        ShadowVpnService.setPrepareResult(null); // the user allows the VPN
        // With consent given, a request without accessOwner is refused next.
        assertEquals("ACCESS_OWNER_REQUIRED", app.vpn("start", startRequest(false)).code);
        // connect reaches the same access check, and with no stored period it answers
        // ACCESS_EXPIRED.
        assertEquals("ACCESS_EXPIRED", app.vpn("connect", startRequest(true)).code);
        // The owner of a refused start stays selected.
        assertEquals(OWNER.get("userId"), app.activity.vpnPermission.vpnController.vpnAccess.getOwner().userId);
        assertEquals("ACCESS_STORAGE_ERROR", app.vpn("grantVpnAccess", Map.of("owner", OWNER, "type", "FREE", "token", "op-1")).code);
        assertEquals("ACCESS_STORAGE_ERROR", app.vpn("start", startRequest(true)).code);
        // The refused start leaves no pending start in the manager.
        assertNull(VpnManager.pendingStart);
        assertNull(nextServiceIntent(app));
    }

    @Test
    public void stopSendsStopWithTheRunningSession() throws Exception {
        HostHarness app = HostHarness.launch();
        long session = beginSession();
        HostHarness.Reply reply = app.vpn("stop", null);
        // stop answers the new state at once, already DISCONNECTING.
        assertEquals("DISCONNECTING", ((Map) reply.value).get("status"));
        Intent stop = nextServiceIntent(app);
        assertEquals("win.trassa.vpn.STOP", stop.getAction());
        assertEquals(TrassaVpnService.class.getName(), stop.getComponent().getClassName());
        // The session id travels as the vpn_session extra; the default of -1 makes a missing extra
        // fail the comparison.
        assertEquals(session, stop.getLongExtra("vpn_session", -1));
        // A second stop finds the session already stopping: no second intent.
        app.vpn("disconnect", null);
        assertNull(nextServiceIntent(app));
    }

    @Test
    public void getStateAnswersTheStateAndChangesArePushed() throws Exception {
        HostHarness app = HostHarness.launch();
        // getVpnStatus and the state channel's listen both answer the current state.
        assertEquals("DISCONNECTED", ((Map) app.vpn("getVpnStatus", null).value).get("status"));
        assertEquals("DISCONNECTED", ((Map) app.call("win.trassa/vpn_state", "listen", null).value).get("status"));
        beginSession();
        // After start, getState and the last pushed state both show CHECKING.
        assertEquals("CHECKING", ((Map) app.vpn("getState", null).value).get("status"));
        List<Object> pushed = app.sent("win.trassa/vpn_state", "state");
        assertEquals("CHECKING", ((Map) pushed.get(pushed.size() - 1)).get("status"));
    }

    @Test
    public void getVpnAccessKeepsTheNotificationSettingsOfItsRules() {
        HostHarness app = HostHarness.launch();
        Map<String, Object> notifications = AccessFixture.notifications(true, true, false);
        // The notifications map passed with the rules comes back unchanged inside the answer's
        // config.
        Map answer = (Map) app.vpn("getVpnAccess", Map.of("owner", OWNER, "rules", AccessFixture.builtinRules(), "notifications", notifications)).value;
        assertEquals(notifications, ((Map) answer.get("config")).get("notifications"));
    }

    @Test
    public void rewardedPauseOnlyWhileConnected() throws Exception {
        HostHarness app = HostHarness.launch();
        app.vpn("getVpnAccess", Map.of("owner", OWNER)); // selects the owner
        beginSession();
        Robolectric.buildService(TrassaVpnService.class).create();
        // While the state is not CONNECTED, pauseVpnForRewarded answers an empty map, sends no
        // intent and records no pause.
        assertEquals(Map.of(), app.vpn("pauseVpnForRewarded", Map.of()).value);
        assertNull(nextServiceIntent(app));
        assertNull(app.vpn("getRewardedVpnPause", null).value);

        // Forces the state to CONNECTED without a real tunnel, which opens the way for a pause.
        VpnManager.INSTANCE.updateState(new VpnState(VpnStatus.CONNECTED, "Local", null, 4094));

        Map pause = (Map) app.vpn("pauseVpnForRewarded", Map.of("placement", "home")).value;
        String token = (String) pause.get("token");
        // The pause token is 32 characters long, and the call's arguments come back as its
        // details.
        assertEquals(32, token.length());
        assertEquals(Map.of("placement", "home"), pause.get("details"));
        assertEquals("win.trassa.vpn.REWARDED_PAUSE", nextServiceIntent(app).getAction());
        assertEquals(token, ((Map) app.vpn("getRewardedVpnPause", null).value).get("token"));
        // rewardedNetworkReady is true only for the token of the current pause.
        assertEquals(Boolean.FALSE, app.vpn("rewardedNetworkReady", "another-token").value);
        assertEquals(Boolean.TRUE, app.vpn("rewardedNetworkReady", token).value);
        // After a reboot the pause is gone, though the new boot's uptime is past the pause's.
        Settings.Global.putInt(app.activity.getContentResolver(), Settings.Global.BOOT_COUNT, 1);
        assertNull(app.vpn("getRewardedVpnPause", null).value);
        // cancel still answers true after the reboot has hidden the pause, and no pause shows
        // afterwards.
        assertEquals(Boolean.TRUE, app.vpn("cancelRewardedVpnPause", null).value);
        assertNull(app.vpn("getRewardedVpnPause", null).value);
    }
}
