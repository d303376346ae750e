/*
 * Runs the VPN service end to end under Robolectric, going in the way the app does: a "start" call
 * on the app's channel produces a started-service intent that is handed to a ServiceController. A
 * loopback HTTPS site stands in for the connectivity check, counting /generate_204 requests and
 * failing a set number of them with 503. A second TLS site never finishes its response, and
 * loopback listeners or closed ports stand in for vless servers. The two sites and the check URL
 * property live for the whole class, while listeners, the status list, the observer and the
 * controller are set up and torn down per test. Tests wait through await(), which pumps the main
 * looper until a condition holds.
 */
package win.trassa.trassa_vpn.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.HostHarness.caps;
import static unnamed.HostHarness.dns;
import static unnamed.HostHarness.network;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.VpnService;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpsServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLServerSocket;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

import unnamed.AccessFixture;
import unnamed.AccessIdentity;
import unnamed.AccessState;
import unnamed.AccessType;
import unnamed.Function1;
import unnamed.HostHarness;
import unnamed.ServerHealth;
import unnamed.ShadowDeviceNetwork;
import unnamed.ShadowTunBuilder;
import unnamed.VpnAccessManager;
import unnamed.VpnManager;
import unnamed.VpnState;
import unnamed.VpnStatus;

import libXray.LibXray;

import win.trassa.trassa_vpn.R;

@RunWith(RobolectricTestRunner.class)
// The JDK's own TLS (HttpsURLConnection) needs the JDK's EC parameters, which Conscrypt replaces.
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = {ShadowTunBuilder.class, ShadowDeviceNetwork.class})
public class TrassaVpnServiceTest {
    // Shared by every test; its port goes into the trassa.https_check_urls property and into the
    // access owner's origin, so the owner's trusted-time requests reach it too.
    static HttpsServer checkSite;
    // How many of the coming /generate_204 requests get a 503; each failing answer lowers it by
    // one, never below zero, so set(1) fails the first check and lets the next one pass.
    static final AtomicInteger checkFailures = new AtomicInteger();
    // Counts /generate_204 requests only; tests read it before and after an action to show that a
    // check took place.
    static final AtomicInteger checkRequests = new AtomicInteger();
    // A TLS listener that accepts connections and never finishes the HTTP response, for the
    // stalled-check test.
    static SSLServerSocket stallSite;

    // Listeners of reachable servers, closed in tearDown; its size also feeds each server's
    // priority.
    final List<ServerSocket> listeners = new ArrayList<>();
    // A copy-on-write list, so it can be read for assertions while the observer appends to it from
    // another thread.
    final List<VpnStatus> statuses = new CopyOnWriteArrayList<>();
    // Records a status only when it differs from the last one recorded, so CHECKING, CHECKING,
    // CONNECTING is stored as CHECKING, CONNECTING and tests can assert the exact transitions; it
    // returns null because Function1 must return a value.
    final Function1 observer = state -> {
        VpnStatus status = ((VpnState) state).status;
        if (statuses.isEmpty() || statuses.get(statuses.size() - 1) != status) {
            statuses.add(status);
        }
        return null;
    };
    Context context;
    ShadowConnectivityManager connectivity;
    Network wifi;
    NetworkCapabilities wifiCaps;
    AccessIdentity owner;
    ServiceController<TrassaVpnService> controller;
    // The VPN network state carried between await() iterations; HostHarness.vpnNetworkUp takes the
    // previous value and returns the new one.
    boolean vpnNetworkUp;
    HostHarness app;

    /** The HTTPS check site (the access owner's trusted-time requests come here too) and a site that stalls. */
    @BeforeClass
    public static void startCheckSite() throws Exception {
        checkSite = LoopbackTls.site(exchange -> {
            // Only the check path uses up failures; any other path, such as the owner's
            // trusted-time request, always gets a 204.
            boolean check = exchange.getRequestURI().getPath().equals("/generate_204");
            if (check) {
                checkRequests.incrementAndGet();
            }
            // getAndUpdate returns the count before the decrement, so a count of 1 fails this
            // request and leaves 0 for the next.
            boolean fail = check && checkFailures.getAndUpdate(n -> Math.max(0, n - 1)) > 0;
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(fail ? 503 : 204, -1);
            exchange.close();
        });
        // It starts its answer, then sends a header line every half second, never ending it.
        stallSite = (SSLServerSocket) LoopbackTls.context.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // The accept loop ends when stallSite is closed: accept() throws, and daemon() swallows
        // the exception.
        daemon(() -> {
            while (!stallSite.isClosed()) {
                Socket client = stallSite.accept();
                daemon(() -> {
                    try (Socket c = client) {
                        // Reads the request once, then writes the status line and a header every
                        // 500 ms without the blank line that ends the headers, so the client has
                        // to time out.
                        c.getInputStream().read(new byte[4096]);
                        OutputStream out = c.getOutputStream();
                        out.write("HTTP/1.1 204 No Content\r\n".getBytes());
                        while (true) {
                            out.flush();
                            Thread.sleep(500L);
                            out.write("X-Wait: 1\r\n".getBytes());
                        }
                    }
                });
            }
        });
        // Points the service's HTTPS check at the check site for every test; tests that change it
        // are reset in tearDown.
        System.setProperty("trassa.https_check_urls", checkUrl(checkSite.getAddress().getPort()));
    }

    interface Work {
        void run() throws Exception;
    }

    // Runs work on a daemon thread, so endless loops such as accept loops and the stall writer do
    // not keep the JVM alive. Any exception ends the thread quietly; a closed socket or a peer
    // that hung up shows up this way.
    static void daemon(Work work) {
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (Exception e) {
                // the peer went away
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    static String checkUrl(int port) {
        return "https://127.0.0.1:" + port + "/generate_204";
    }

    @AfterClass
    public static void stopCheckSite() throws Exception {
        // The site is stopped before untrust() restores the default socket factory.
        checkSite.stop(0);
        stallSite.close();
        LoopbackTls.untrust();
        System.clearProperty("trassa.https_check_urls");
    }

    @Before
    public void setUp() throws Exception {
        // HostHarness.launch() stands in for the user opening the app and provides the activity
        // and the channel calls used by start().
        app = HostHarness.launch(); // the user opens the app
        context = RuntimeEnvironment.getApplication();
        connectivity = shadowOf(context.getSystemService(ConnectivityManager.class));
        // Clears the shadow's networks, so only the Wi-Fi added below is present when the service
        // starts.
        connectivity.clearAllNetworks();
        ShadowTunBuilder.reset();
        wifiCaps = caps(NetworkCapabilities.TRANSPORT_WIFI, PHYSICAL);
        wifi = network(connectivity, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIFI, wifiCaps, dns("127.0.0.53"));
        connectivity.setActiveNetworkInfo(context.getSystemService(ConnectivityManager.class).getNetworkInfo(wifi));
        // A granted access period for the owner, as the encrypted store keeps it.
        owner = new AccessIdentity("https://127.0.0.1:" + checkSite.getAddress().getPort(), "user-1", "device-1");
        // A READY rewarded period of 3600000 ms (one hour); the start test expects this period to
        // begin at the VPN start.
        AccessFixture.store(VpnAccessManager.defaultCallbacks.forActivity(context).vpnAccess, owner, AccessState.READY,
                AccessType.REWARDED, 3600000L, null, null, null, null);
        // Registered before any start, so statuses holds every transition from CHECKING on;
        // tearDown removes it.
        VpnManager.observers.add(observer);
        // The app's network repository settles on Wi-Fi before the VPN is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() throws Exception {
        VpnManager.observers.remove(observer);
        checkFailures.set(0);
        // Restores the check site URL, because the stall test points the property at the stall
        // site.
        System.setProperty("trassa.https_check_urls", checkUrl(checkSite.getAddress().getPort()));
        // Tests that already destroyed the service are skipped; otherwise the service is destroyed
        // and its worker is drained before the next test.
        if (controller != null && !controller.get().destroyed) {
            controller.destroy();
            awaitWorker();
        }
        // Closing each listener ends its accept loop in daemon().
        for (ServerSocket listener : listeners) {
            listener.close();
        }
    }

    /** A vless server on this machine: a loopback listener, or a closed port when reachable is false. */
    Map<String, Object> server(String id, boolean reachable) throws Exception {
        ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        int port = listener.getLocalPort();
        // A reachable server accepts each connection and closes it at once, enough for a TCP reach
        // test; an unreachable one has its port closed, so connections are refused.
        if (reachable) {
            listeners.add(listener);
            daemon(() -> {
                while (!listener.isClosed()) {
                    listener.accept().close();
                }
            });
        } else {
            listener.close();
        }
        // Priority is listeners.size() after the add for a reachable server, or that size plus 10
        // otherwise; in start("auto", server("closed", false), server("open", true)), "closed"
        // gets 0 + 10 = 10 and "open" gets 1.
        return Map.of("serverId", id, "serverName", "Server " + id, "country", "Netherlands", "countryCode", "NL",
                "uri", "vless://7f3c1a2b-1234-4abc-9def-0123456789ab@127.0.0.1:" + port + "?encryption=none&type=tcp",
                "priority", listeners.size() + (reachable ? 0 : 10));
    }

    /** The Dart side's start on win.trassa/vpn; the START intent it sends reaches the service. */
    long start(String mode, Map<String, Object>... servers) throws Exception {
        // A null prepare result makes VpnService.prepare report the VPN as already allowed, so no
        // consent screen is needed.
        ShadowVpnService.setPrepareResult(null); // the user allows the VPN
        HostHarness.Reply reply = app.vpn("start", Map.of("mode", mode, "servers", List.of(servers),
                "accessOwner", AccessFixture.ownerArgs(owner)));
        // A null reply code means the channel call succeeded; the reply's text becomes the failure
        // message.
        assertNull(reply.toString(), reply.code);
        // Builds the service from the intent the channel call just started, then runs onCreate and
        // onStartCommand with start id 1, as the system would.
        controller = Robolectric.buildService(TrassaVpnService.class, shadowOf(app.activity.getApplication()).getNextStartedService());
        controller.create();
        controller.startCommand(0, 1);
        // The session id the start created, which STOP intents must carry to match.
        return VpnManager.currentSession;
    }

    /** The user allows notifications, and the access rules come with every access notice switched on. */
    void notifyAboutAccess() {
        // Grants POST_NOTIFICATIONS before the access rules arrive with all three notice switches
        // set to true.
        shadowOf(app.activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        app.vpn("getVpnAccess", Map.of("owner", AccessFixture.ownerArgs(owner), "rules", AccessFixture.builtinRules(),
                "notifications", AccessFixture.notifications(true, true, true)));
    }

    /** An auto start through one reachable server, connected. */
    long connect() throws Exception {
        long session = start("auto", server("a", true));
        awaitStatus(VpnStatus.CONNECTED);
        return session;
    }

    /** Runs the main looper until done holds; the VPN network comes up once the TUN is established. */
    void await(BooleanSupplier done) {
        // Polls for up to 40000 ms, updating vpnNetworkUp on each round so the VPN network appears
        // once the TUN is established.
        HostHarness.until(() -> {
            vpnNetworkUp = HostHarness.vpnNetworkUp(vpnNetworkUp);
            return done.getAsBoolean();
        }, 40000L);
        // The failure message carries the current state and the recorded statuses.
        assertTrue(VpnManager.state + " " + statuses, done.getAsBoolean());
    }

    void awaitStatus(VpnStatus status) throws Exception {
        // Also stops waiting on ERROR, so a failed start shows up at once instead of after the
        // full 40 s; the assertion then reports the state it reached.
        await(() -> VpnManager.state.status == status || VpnManager.state.status == VpnStatus.ERROR);
        assertEquals(VpnManager.state.toString(), status, VpnManager.state.status);
    }

    /** Sends an action to the running service, as the notification or the channel does. */
    void send(String action, long session) {
        // A session of 0 leaves out the vpn_session extra; start id 2 marks a command after the
        // first one.
        Intent intent = new Intent(context, TrassaVpnService.class).setAction(action);
        if (session != 0L) {
            intent.putExtra("vpn_session", session);
        }
        controller.withIntent(intent).startCommand(0, 2);
    }

    // The capabilities of a validated physical network that is not a VPN, used for Wi-Fi in setUp
    // and for the cellular networks added later.
    static final int[] PHYSICAL = {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
            NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED};

    boolean coreRunning() {
        // Asks libXray for its state and looks for "running":true in the JSON text it returns.
        return LibXray.invoke("{\"method\":\"getXrayState\"}").contains("\"running\":true");
    }

    void awaitWorker() {
        TrassaVpnService service = controller.get();
        // Stops the service's worker from taking new tasks and waits up to 20000 ms for the queued
        // ones to finish, then idles the main looper so the work they posted runs too.
        service.worker.shutdown();
        HostHarness.until(service.worker::isTerminated, 20000L);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startConnectsThroughTheReachableServer() throws Exception {
        // Baseline for showing that the start made at least one check request.
        int checks = checkRequests.get();
        notifyAboutAccess();
        // The closed server comes first, so an auto start has to move past it to the open one.
        start("auto", server("closed", false), server("open", true));
        awaitStatus(VpnStatus.CONNECTED);
        TrassaVpnService service = controller.get();
        assertEquals(List.of(VpnStatus.CHECKING, VpnStatus.CONNECTING, VpnStatus.CONNECTED), statuses);
        assertEquals("open", VpnManager.state.serverId);
        assertEquals("unavailable", ((ServerHealth) VpnManager.state.serverHealth.get("closed")).status);
        assertTrue(ShadowTunBuilder.lastEstablished.addresses.contains("10.78.0.2/30"));
        assertTrue(coreRunning());
        assertTrue(checkRequests.get() > checks);
        // Foreground with notification 1001, refreshed with the state.
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        ShadowLooper.idleMainLooper();
        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1001);
        assertEquals(R.drawable.ic_vpn_notification, shown.getSmallIcon().getResId());
        assertEquals(context.getString(R.string.vpn_status_server, context.getString(R.string.vpn_connected), "Server open"),
                shadowOf(shown).getContentText());
        // The READY period runs from the start, and its end stops the VPN.
        AccessFixture.advance(60000L);
        assertEquals(3540000L, app.vpn("getVpnAccessRemaining", null).value);
        // Advancing the remaining 3540000 ms reaches the end of the period; sending the next alarm
        // by hand delivers it as the system would.
        AccessFixture.advance(3540000L);
        shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        awaitStatus(VpnStatus.ERROR);
        assertEquals("ACCESS_EXPIRED", VpnManager.state.errorCode);
        // Android destroys the service that stopped itself; the renewal reminder still comes 15 minutes later.
        await(() -> shadowOf(service).isStoppedBySelf());
        controller.destroy();
        awaitWorker();
        AccessFixture.advance(900000L);
        shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.access_renewal), shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(4103).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void failedCheckMovesAutoStartToTheNextServer() throws Exception {
        // One failing check: the first server's check gets a 503 and the second server's passes.
        checkFailures.set(1);
        start("auto", server("first", true), server("second", true));
        awaitStatus(VpnStatus.CONNECTED);
        assertEquals("second", VpnManager.state.serverId);
        assertEquals("available", ((ServerHealth) VpnManager.state.serverHealth.get("second")).status);
        // The failed check lowers the first server's score below the second's.
        assertTrue(((ServerHealth) VpnManager.state.serverHealth.get("first")).score
                < ((ServerHealth) VpnManager.state.serverHealth.get("second")).score);
    }

    @Test
    public void failedManualStartEndsWithItsErrorAndStops() throws Exception {
        // With a single manual server, the 503 becomes the final error and there is no fallback.
        checkFailures.set(1);
        start("manual", server("only", true));
        awaitStatus(VpnStatus.ERROR);
        assertEquals("CONNECTIVITY_HTTP_ERROR", VpnManager.state.errorCode);
        await(() -> shadowOf(controller.get()).isStoppedBySelf());
        assertFalse(coreRunning());
    }

    @Test
    public void stopTearsDownOnlyTheMatchingSession() throws Exception {
        notifyAboutAccess();
        long session = connect();
        // A session id 7 off the current one must be ignored: the VPN stays connected and the
        // service keeps running.
        send("win.trassa.vpn.STOP", session + 7L);
        ShadowLooper.idleMainLooper();
        assertEquals(VpnStatus.CONNECTED, VpnManager.state.status);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        send("win.trassa.vpn.STOP", session);
        awaitStatus(VpnStatus.DISCONNECTED);
        await(() -> shadowOf(controller.get()).isStoppedBySelf());
        // subList(2, ...) skips the CHECKING and CONNECTING of the connect, leaving only the
        // transitions caused by the stop.
        assertEquals(List.of(VpnStatus.CONNECTED, VpnStatus.DISCONNECTING, VpnStatus.DISCONNECTED),
                statuses.subList(2, statuses.size()));
        assertFalse(coreRunning());
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        // The period runs out after the user's stop: no ended notice for it.
        controller.destroy();
        awaitWorker();
        AccessFixture.advance(3600000L);
        shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(4103));
    }

    @Test
    public void stopForAnotherSessionStopsAServiceWithoutAStart() {
        // A service created without any start command.
        controller = Robolectric.buildService(TrassaVpnService.class);
        controller.create();
        // A STOP for a session that is not current still stops a service that has nothing to run.
        send("win.trassa.vpn.STOP", VpnManager.currentSession + 5L);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    /** REWARDED_PAUSE to a connected VPN while a pause is pending; returns the pause's store. */
    SharedPreferences pauseWhileConnected() throws Exception {
        connect();
        // The pending entry stands for a rewarded pause already waiting; the two tests below check
        // whether the pause is kept or dropped.
        SharedPreferences pause = context.getSharedPreferences("rewarded_vpn_pause", 0);
        pause.edit().putString("pending", "resume").commit();
        // REWARDED_PAUSE is sent without a session extra (0).
        send("win.trassa.vpn.REWARDED_PAUSE", 0L);
        return pause;
    }

    @Test
    public void rewardedPauseStopsTheVpnAndKeepsThePause() throws Exception {
        SharedPreferences pause = pauseWhileConnected();
        awaitStatus(VpnStatus.DISCONNECTED);
        // The VPN goes down and the pending pause entry stays.
        assertTrue(pause.contains("pending"));
        assertFalse(coreRunning());
    }

    @Test
    @Config(shadows = AlwaysOnVpn.class)
    public void rewardedPauseKeepsAnAlwaysOnVpn() throws Exception {
        SharedPreferences pause = pauseWhileConnected();
        // With always-on set, the VPN stays connected and the pending pause entry is removed.
        ShadowLooper.idleMainLooper();
        assertEquals(VpnStatus.CONNECTED, VpnManager.state.status);
        assertFalse(pause.contains("pending"));
    }

    /** The device's always-on VPN setting, on. */
    @Implements(VpnService.class)
    public static class AlwaysOnVpn extends ShadowVpnService {
        @Implementation
        protected boolean isAlwaysOn() {
            return true;
        }
    }

    @Test
    public void networkChangeProbesTheTunnelAndReconnectsADeadCore() throws Exception {
        start("auto", server("a", true), server("b", true));
        awaitStatus(VpnStatus.CONNECTED);
        TrassaVpnService service = controller.get();
        // The network repository's first refresh after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int checks = checkRequests.get();
        // A second physical network (cellular, id 10) stands for a network change.
        network(connectivity, 10, ConnectivityManager.TYPE_MOBILE, caps(NetworkCapabilities.TRANSPORT_CELLULAR, PHYSICAL), dns("127.0.0.1"));
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waits for a new check and for no pending service action; statuses must still end at
        // CONNECTED with three entries, which shows the live tunnel was not reconnected.
        await(() -> checkRequests.get() > checks && !service.actionPending.get());
        assertEquals(VpnStatus.CONNECTED, statuses.get(statuses.size() - 1));
        assertEquals(3, statuses.size());
        // The core dies; the next network change finds the tunnel down and reconnects.
        LibXray.invoke("{\"method\":\"stopXray\"}");
        // With the core stopped, another network change (id 11) must find the tunnel down.
        network(connectivity, 11, ConnectivityManager.TYPE_MOBILE, caps(NetworkCapabilities.TRANSPORT_CELLULAR, PHYSICAL), dns("127.0.0.1"));
        ShadowLooper.idleMainLooper();
        // Probes are at least 10 s apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Two more statuses, CONNECTING then CONNECTED, show the reconnect.
        await(() -> statuses.size() == 5 && VpnManager.state.status == VpnStatus.CONNECTED);
        assertEquals(List.of(VpnStatus.CONNECTING, VpnStatus.CONNECTED), statuses.subList(3, 5));
        assertTrue(coreRunning());
    }

    @Test
    public void revokeEndsTheSessionWithVpnRevoked() throws Exception {
        connect();
        controller.get().onRevoke();
        awaitStatus(VpnStatus.ERROR);
        assertEquals("VPN_REVOKED", VpnManager.state.errorCode);
        assertFalse(coreRunning());
    }

    @Test
    public void destroyWhileConnectedEndsTheSessionAsLost() throws Exception {
        connect();
        controller.destroy();
        awaitWorker();
        assertEquals(VpnStatus.ERROR, VpnManager.state.status);
        assertEquals("CONNECTION_LOST", VpnManager.state.errorCode);
        assertFalse(coreRunning());
        assertNull(VpnManager.service);
    }

    @Test
    public void autoStartEndsWithinTheCandidateBudgetWhenTheCheckStalls() throws Exception {
        // Points the HTTPS check at the stall site for this test only; tearDown restores the check
        // site URL.
        System.setProperty("trassa.https_check_urls", checkUrl(stallSite.getLocalPort()));
        long started = System.nanoTime();
        start("auto", server("a", true));
        awaitStatus(VpnStatus.ERROR);
        long seconds = (System.nanoTime() - started) / 1000000000L;
        assertEquals("VPN_HTTPS_TIMEOUT", VpnManager.state.errorCode);
        // The elapsed time is truncated to whole seconds: the stall has to last at least 15 s
        // before VPN_HTTPS_TIMEOUT, and the start has to end before 40 s.
        assertTrue("took " + seconds + " s", seconds >= 15L && seconds < 40L);
    }
}
