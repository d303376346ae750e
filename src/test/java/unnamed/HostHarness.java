package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import win.trassa.trassa_vpn.MainActivity;

/**
 * Test helper playing the Dart side: launches MainActivity as a fresh process would and sends
 * calls through the host stand-in's messenger, waiting for answers given on the executor.
 */
public final class HostHarness {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final HostMessenger messenger;

    private HostHarness(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.messenger = this.activity.getFlutterEngine().messenger;
    }

    /** A new process: the process-wide singletons from an earlier test are dropped first. */
    public static HostHarness launch() {
        freshProcess();
        online();
        return new HostHarness(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * The process-wide state a new process starts with (Robolectric keeps static fields between
     * tests), and the Keystore stand-in.
     */
    public static void freshProcess() {
        VpnAccessManager.instance = null;
        NetworkRepository.instance = null;
        VpnManager.observers.clear();
        VpnManager.state = new VpnState(VpnStatus.DISCONNECTED, null, null, 4094);
        VpnManager.pendingStart = null;
        VpnManager.service = null;
        VpnManager.serviceAlive = false;
        VpnManager.sessionState.running = false;
        VpnManager.sessionState.stopRequested = false;
        CertificateChainCleaner.instance = null; // the Play Core component: a store offering nothing
        AndroidKeyStoreStandIn.install();
    }

    /** The device's default network: Wi-Fi with validated internet access. */
    public static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), caps(NetworkCapabilities.TRANSPORT_WIFI,
                NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_VALIDATED));
    }

    public static NetworkCapabilities caps(int transport, int... capabilities) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        for (int capability : capabilities) {
            shadowOf(caps).addCapability(capability);
        }
        return caps;
    }

    public static LinkProperties dns(String server) throws Exception {
        LinkProperties link = new LinkProperties();
        link.addDnsServer(InetAddress.getByName(server));
        return link;
    }

    /** A connected network as the platform reports it (to registered callbacks too). */
    public static Network network(ShadowConnectivityManager connectivity, int netId, int type, NetworkCapabilities caps, LinkProperties link) {
        Network network = ShadowNetwork.newInstance(netId);
        connectivity.addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
        connectivity.setLinkProperties(network, link);
        connectivity.setNetworkCapabilities(network, caps);
        return network;
    }

    /**
     * Once the service has established its TUN, Android brings up the VPN network (the TUN's address)
     * and makes it the default network. Takes and returns whether it is up.
     */
    public static boolean vpnNetworkUp(boolean up) {
        if (up || ShadowTunBuilder.lastEstablished == null) {
            return up;
        }
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        LinkProperties link = new LinkProperties();
        link.addLinkAddress(new LinkAddress("10.78.0.2/30"));
        Network vpn = network(shadowOf(manager), 17, ConnectivityManager.TYPE_VPN, caps(NetworkCapabilities.TRANSPORT_VPN,
                NetworkCapabilities.NET_CAPABILITY_INTERNET), link);
        shadowOf(manager).setActiveNetworkInfo(manager.getNetworkInfo(vpn));
        return true;
    }

    /** Sends method on channel without waiting for an answer given later. */
    public Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        this.messenger.dispatch(channel, method, arguments, reply);
        idle();
        return reply;
    }

    /** Sends method on channel and waits (up to 5 s) for the answer. */
    public Reply call(String channel, String method, Object arguments) {
        return send(channel, method, arguments).await();
    }

    public Reply vpn(String method, Object arguments) {
        return call("win.trassa/vpn", method, arguments);
    }

    /** The arguments of every native-to-Dart call of method on channel so far, in order. */
    public List<Object> sent(String channel, String method) {
        idle();
        List<Object> list = new ArrayList<>();
        for (HostMessenger.Invocation invocation : this.messenger.invocations) {
            if (invocation.channel.equals(channel) && invocation.method.equals(method)) {
                list.add(invocation.arguments);
            }
        }
        return list;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper every 10 ms until done holds or ms have passed. */
    public static void until(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    public static final class Reply implements MethodResult {
        public volatile boolean answered;
        public Object value;
        public String code;
        public String message;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            this.value = result;
            this.answered = true;
        }

        @Override
        public void error(String code, String message, Object details) {
            this.code = code;
            this.message = message;
            this.answered = true;
        }

        @Override
        public void notImplemented() {
            this.notImplemented = true;
            this.answered = true;
        }

        /** Waits until answered, or returns unanswered after 5 s (for calls left pending). */
        public Reply await() {
            until(() -> this.answered, 5000);
            return this;
        }

        @Override
        public String toString() {
            return this.code != null ? "error " + this.code + ": " + this.message : this.notImplemented ? "notImplemented" : String.valueOf(this.value);
        }
    }
}
