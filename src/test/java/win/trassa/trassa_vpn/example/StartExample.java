package win.trassa.trassa_vpn.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import unnamed.AndroidKeyStoreStandIn;
import unnamed.HostMessenger;
import unnamed.MethodResult;
import win.trassa.trassa_vpn.MainActivity;

/**
 * The app's start under Robolectric: MainActivity comes up as Android launches it, and this class
 * plays the Dart side on the "win.trassa/vpn" channel, printing each reply.
 * Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        AndroidKeyStoreStandIn.install();
        ShadowVpnService.setPrepareResult(null); // the user has allowed the VPN before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        try (ServerSocket first = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
             ServerSocket second = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            HostMessenger dart = activity.getFlutterEngine().messenger;
            call(dart, "requestPermission", null);
            call(dart, "start", Map.of("mode", "auto",
                    "servers", List.of(server("local-1", first), server("local-2", second)),
                    "accessOwner", Map.of("origin", "https://127.0.0.1", "userId", "example-user", "deviceId", "example-device")));
            call(dart, "getState", null);
            call(dart, "stop", null);
        }
    }

    static Map server(String id, ServerSocket socket) {
        return Map.of("serverId", id, "serverName", id, "country", "Loopback", "countryCode", "LO", "priority", 1,
                "uri", "vless://11111111-2222-3333-4444-555555555555@127.0.0.1:" + socket.getLocalPort());
    }

    static void call(HostMessenger dart, String method, Object arguments) {
        dart.dispatch("win.trassa/vpn", method, arguments, new MethodResult() {
            public void success(Object result) {
                System.out.println(method + " -> " + result);
            }

            public void error(String code, String message, Object details) {
                System.out.println(method + " -> error " + code + ": " + message);
            }

            public void notImplemented() {
                System.out.println(method + " -> not implemented");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
