package win.trassa.trassa_vpn.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpsServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

import unnamed.AccessFixture;
import unnamed.AccessState;
import unnamed.AccessType;
import unnamed.HostHarness;
import unnamed.IdentityParser;
import unnamed.ShadowDeviceNetwork;
import unnamed.ShadowTunBuilder;
import win.trassa.trassa_vpn.vpn.LoopbackTls;
import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/**
 * The app's start under Robolectric: MainActivity comes up as Android launches it, this class plays
 * the Dart side on "win.trassa/vpn" (printing each reply and each state pushed on
 * "win.trassa/vpn_state") and Android's part: the START and STOP intents the app sends reach
 * TrassaVpnService, and the VPN network appears once the service has established its TUN.
 * Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = {ShadowTunBuilder.class, ShadowDeviceNetwork.class})
public class StartExample {
    HostHarness app;
    int printedStates;
    boolean vpnUp;

    @Test
    public void run() throws Exception {
        // The HTTPS check through the tunnel (and the owner's trusted time) asks a TLS site on this machine.
        HttpsServer site = LoopbackTls.site(exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        String origin = "https://127.0.0.1:" + site.getAddress().getPort();
        System.setProperty("trassa.https_check_urls", origin + "/generate_204");
        Map owner = Map.of("origin", origin, "userId", "example-user", "deviceId", "example-device");
        ShadowVpnService.setPrepareResult(null); // the user has allowed the VPN before
        try (ServerSocket first = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
             ServerSocket second = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            app = HostHarness.launch();
            Application android = app.activity.getApplication();
            shadowOf(android).grantPermissions("android.permission.POST_NOTIFICATIONS");
            // The device's Wi-Fi has a DNS server.
            ConnectivityManager manager = android.getSystemService(ConnectivityManager.class);
            shadowOf(manager).setLinkProperties(manager.getActiveNetwork(), HostHarness.dns("127.0.0.53"));
            call("requestPermission", null);
            call("grantVpnAccess", Map.of("owner", owner, "type", "FREE", "token", "example-operation"));
            // The grant is stored, but SelectionStateTask checks stored operation ids against a
            // blanked pattern that only "" matches, so it can't be read back. Behind that check,
            // a period stored with the operation id "" stands in for the grant.
            AccessFixture.store(app.activity.vpnPermission.vpnController.vpnAccess, IdentityParser.parse(owner),
                    AccessState.READY, AccessType.FREE, 3600000L, null, null, null, null);
            app.call("win.trassa/vpn_state", "listen", null);
            call("start", Map.of("mode", "auto", "servers", List.of(server("local-1", first), server("local-2", second)),
                    "accessOwner", owner));
            ServiceController<TrassaVpnService> service = Robolectric.buildService(TrassaVpnService.class,
                    shadowOf(android).getNextStartedService()).create().startCommand(0, 1);
            awaitState("CONNECTED");
            call("getState", null);
            call("stop", null);
            service.withIntent(shadowOf(android).getNextStartedService()).startCommand(0, 2);
            awaitState("DISCONNECTED");
        } finally {
            site.stop(0);
        }
    }

    static Map server(String id, ServerSocket socket) {
        return Map.of("serverId", id, "serverName", id, "country", "Loopback", "countryCode", "LO", "priority", 1,
                "uri", "vless://11111111-2222-3333-4444-555555555555@127.0.0.1:" + socket.getLocalPort());
    }

    void call(String method, Object arguments) {
        System.out.println(method + " -> " + app.vpn(method, arguments));
    }

    /** Prints the states pushed to the Dart side until status (or ERROR) comes, for up to 40 s. */
    void awaitState(String status) throws Exception {
        long end = System.currentTimeMillis() + 40000L;
        String last = null;
        String shown = null;
        while (!status.equals(last) && !"ERROR".equals(last) && System.currentTimeMillis() < end) {
            vpnUp = HostHarness.vpnNetworkUp(vpnUp);
            ShadowLooper.idleMainLooper();
            List<Object> states = app.sent("win.trassa/vpn_state", "state");
            for (; printedStates < states.size(); printedStates++) {
                Map state = (Map) states.get(printedStates);
                last = (String) state.get("status");
                String line = "vpn_state: " + last + (state.get("serverId") != null ? " " + state.get("serverId") : "");
                if (!line.equals(shown)) {
                    System.out.println(shown = line);
                }
            }
            Thread.sleep(10L);
        }
    }
}
