package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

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
        AndroidKeyStoreStandIn.install();
    }

    /** The device's default network: Wi-Fi with validated internet access. */
    public static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int capability : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_VALIDATED}) {
            shadowOf(capabilities).addCapability(capability);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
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
            long end = System.currentTimeMillis() + 5000;
            idle();
            while (!this.answered && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                idle();
            }
            return this;
        }

        @Override
        public String toString() {
            return this.code != null ? "error " + this.code + ": " + this.message : this.notImplemented ? "notImplemented" : String.valueOf(this.value);
        }
    }
}
