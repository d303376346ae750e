package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/**
 * Connects one candidate: the CONFIG, TUN, XRAY and HTTPS stages run through the service's
 * StepRunner on the worker thread. Xray starts only from an idle runtime; the core's bootstrap
 * resolver is the physical network's DNS server (the tunnel does not exist yet); the TUN interface
 * is built with the address and routes the Xray config expects; the HTTPS check goes through the
 * tunnel. On success the candidate becomes the service's profile and CONNECTED is published. A
 * failure leaves whatever was started for the service's cleanup and carries the attempt's phase
 * trace.
 */
public final class ConnectAttempt implements Invokable {
    public final long session;
    public final ServerCandidate candidate;
    public final TrassaVpnService service;

    public ConnectAttempt(long session, NetworkSnapshot network, ServerCandidate candidate, TrassaVpnService service) {
        this.session = session;
        this.candidate = candidate;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        TraceContext trace = new TraceContext(Phase.CONNECT);
        // Stays installed after the attempt, so a cleanup failure can be merged with this trace.
        TraceContext.CURRENT.set(trace);
        ConnectBudget budget = ConnectBudgets.current();
        try {
            VpnManager.ensureSession(this.session);
            Server server = this.candidate.server;
            VpnManager.INSTANCE.updateState(this.session, VpnManager.state.withStatus(server, VpnStatus.CONNECTING, null));
            EventDispatcher runtime = VpnManager.dispatcher;
            StepRunner stages = (StepRunner) this.service.cleanupRunner.getValue();
            settleCoreError(runtime);
            if (!runtime.isIdle()) {
                ErrorReporter.report("VPN_BUSY",
                        "\u041f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0438\u0439 Xray \u0435\u0449\u0451 \u043d\u0435 \u043e\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d");
                return null;
            }
            JSONObject outbound = (JSONObject) stages.run(TeardownStep.CONFIG, new Stage(this, 0, null));
            runtime.bind(this.service, Long.valueOf(this.session));
            String dnsServer = bootstrapDns();
            if (dnsServer == null) {
                ErrorReporter.report("BOOTSTRAP_DNS_MISSING",
                        "\u0412 \u043e\u0441\u043d\u043e\u0432\u043d\u043e\u0439 \u0441\u0435\u0442\u0438 \u043d\u0435 \u043d\u0430\u0441\u0442\u0440\u043e\u0435\u043d DNS \u0434\u043b\u044f \u0430\u0434\u0440\u0435\u0441\u0430 VPN-\u0441\u0435\u0440\u0432\u0435\u0440\u0430");
                return null;
            }
            new MultiTaskCallable(runtime.core, 5, dnsServer).invoke();
            runtime.dnsConfigured = true;
            runtime.tunFd = (ParcelFileDescriptor) stages.run(TeardownStep.TUN, new Stage(this, 1, null));
            JSONObject xrayConfig = xrayConfig(runtime.tunFd.getFd(), outbound);
            stages.run(TeardownStep.XRAY, new Stage(this, 2, xrayConfig));
            runtime.running = true;
            Long latency = (Long) stages.run(TeardownStep.HTTPS, new Stage(this, 3, null));
            VpnManager.ensureSession(this.session);
            this.service.profile = new ServerCandidate(server, this.candidate.config,
                    new ServerHealth("available", latency, Long.valueOf(System.currentTimeMillis()),
                            ServerScoring.INSTANCE.successScore(server)),
                    null, this.candidate.latencies);
            this.service.reconnecting = false;
            VpnState state = VpnManager.state;
            LinkedHashMap health = new LinkedHashMap(state.serverHealth);
            health.put(server.id, this.service.profile.health);
            VpnState connected = VpnState.copy$default(state.withStatus(server, VpnStatus.CONNECTED, latency), null, null, null,
                    null, null, null, null, health, null, 0L, null, 3839);
            VpnManager.INSTANCE.updateState(this.session, connected);
            return Unit.INSTANCE;
        } catch (Throwable e) {
            if (e instanceof VpnException) {
                VpnException error = (VpnException) e;
                trace.fail(error);
                if (error.trace == null) {
                    error.trace = trace.trace();
                }
            }
            throw sneakyThrow(e);
        } finally {
            if (budget != null) {
                budget.candidateDeadline = null;
            }
        }
    }

    /**
     * A core error left by an earlier failed stop makes the runtime uncertain: the core is asked
     * for its state and stopped if it still runs; only then the error is dropped.
     */
    private static void settleCoreError(EventDispatcher runtime) throws VpnException {
        if (runtime.errorHolder.value == null) {
            return;
        }
        boolean running = CoreBridge.call("getXrayState", new JSONObject()).optBoolean("running");
        if (running) {
            CoreBridge.call("stopXray", new JSONObject());
        }
        runtime.running = false;
        runtime.errorHolder.value = null;
    }

    /**
     * The first DNS server of the physical network with a usable address (IPv4 first, scoped
     * addresses such as fe80::1%wlan0 skipped), as "ip:53" or "[ipv6]:53".
     */
    private String bootstrapDns() {
        Network physical = this.service.repository().selectNetwork();
        ConnectivityManager connectivity = this.service.getSystemService(ConnectivityManager.class);
        LinkProperties properties = physical != null && connectivity != null ? connectivity.getLinkProperties(physical) : null;
        List<InetAddress> servers = properties != null ? properties.getDnsServers() : null;
        if (servers == null) {
            return null;
        }
        ArrayList<InetAddress> ordered = new ArrayList<>();
        for (InetAddress address : servers) {
            if (address instanceof Inet4Address) {
                ordered.add(address);
            }
        }
        for (InetAddress address : servers) {
            if (!(address instanceof Inet4Address)) {
                ordered.add(address);
            }
        }
        for (InetAddress address : ordered) {
            String host = address.getHostAddress();
            if (host != null && host.indexOf('%') < 0) {
                return host.indexOf(':') >= 0 ? "[" + host + "]:53" : host + ":53";
            }
        }
        return null;
    }

    /**
     * The profile's outbound: the first outbound of its converted config, tagged "proxy".
     */
    final JSONObject outbound() throws JSONException, VpnException {
        JSONObject config = this.candidate.config;
        if (config == null) {
            config = CoreBridge.forServer(this.candidate.server.getLink());
        }
        JSONArray outbounds = config.optJSONArray("outbounds");
        if (outbounds == null || outbounds.length() == 0) {
            throw CoreBridge.create(ErrorCode.XRAY_CONFIG_INVALID, null, null, 6);
        }
        JSONObject outbound = new JSONObject(outbounds.getJSONObject(0).toString());
        outbound.put("tag", "proxy");
        return outbound;
    }

    /**
     * The TUN interface; its MTU and address must match the Xray config and the HTTPS check.
     */
    final ParcelFileDescriptor establishTun() {
        VpnService.Builder builder = this.service.new Builder()
                .setSession("\u0422\u0440\u0430\u0441\u0441\u0430 VPN \u00b7 ".concat(this.candidate.displayName))
                .setMtu(1500)
                .addAddress("10.78.0.2", 30)
                .addAddress("fd78:7472:6173::2", 128)
                .addRoute("0.0.0.0", 0)
                .addRoute("::", 0)
                .addDnsServer("1.1.1.1")
                .setBlocking(false);
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setMetered(false);
        }
        // establish returns null when the app is not prepared for VPN or permission was revoked.
        ParcelFileDescriptor descriptor = builder.establish();
        if (descriptor != null) {
            return descriptor;
        }
        ErrorReporter.report("TUN_ERROR",
                "Android \u043d\u0435 \u043f\u0440\u0435\u0434\u043e\u0441\u0442\u0430\u0432\u0438\u043b VPN-\u0438\u043d\u0442\u0435\u0440\u0444\u0435\u0439\u0441");
        return null;
    }

    /**
     * Xray config: no log, the TUN descriptor, DoH resolver, the tun inbound, the profile's
     * outbound first (traffic no rule matches goes to it), then dns-out and block; port-53
     * traffic from the tun goes to dns-out.
     */
    static JSONObject xrayConfig(int fd, JSONObject outbound) throws JSONException {
        JSONObject config = new JSONObject();
        config.put("log", new JSONObject().put("loglevel", "none"));
        config.put("env", new JSONObject().put("xray.tun.fd", String.valueOf(fd)));
        config.put("dns", new JSONObject()
                .put("servers", new JSONArray().put("https://1.1.1.1/dns-query"))
                .put("queryStrategy", "UseIP"));
        JSONObject tunSettings = new JSONObject().put("name", "trassa").put("mtu", 1500).put("autoOutboundsInterface", "");
        config.put("inbounds", new JSONArray().put(new JSONObject()
                .put("tag", "tun").put("protocol", "tun").put("settings", tunSettings)));
        config.put("outbounds", new JSONArray()
                .put(outbound)
                .put(new JSONObject().put("tag", "dns-out").put("protocol", "dns"))
                .put(new JSONObject().put("tag", "block").put("protocol", "blackhole")));
        JSONObject dnsRule = new JSONObject()
                .put("type", "field")
                .put("inboundTag", new JSONArray().put("tun"))
                .put("port", "53")
                .put("outboundTag", "dns-out");
        config.put("routing", new JSONObject().put("domainStrategy", "AsIs").put("rules", new JSONArray().put(dnsRule)));
        return config;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The body of one stage: 0 config (the outbound), 1 TUN, 2 Xray start, 3 HTTPS check
     * through the tunnel (latency in ms).
     */
    static final class Stage implements Invokable {
        final ConnectAttempt attempt;
        final int kind;
        final JSONObject config;

        Stage(ConnectAttempt attempt, int kind, JSONObject config) {
            this.attempt = attempt;
            this.kind = kind;
            this.config = config;
        }

        @Override
        public Object invoke() {
            try {
                switch (this.kind) {
                    case 0:
                        return this.attempt.outbound();
                    case 1:
                        return this.attempt.establishTun();
                    case 2:
                        return new TaskInvoker(13, this.config).invoke();
                    default:
                        return ((Number) VpnProbe.runHttpsCheck(this.attempt.session, ConnectBudgets.current(),
                                new HttpsCheck(this.attempt.service, this.attempt.session))).longValue();
                }
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * The HTTPS round trip through the tunnel, run by VpnProbe with its probe handle.
     */
    static final class HttpsCheck implements Callback {
        final TrassaVpnService service;
        final long session;

        HttpsCheck(TrassaVpnService service, long session) {
            this.service = service;
            this.session = session;
        }

        @Override
        public Object invoke(Object handle) {
            return Long.valueOf(VpnProbe.measureLatency(this.service, this.session, VpnProbe.checkUrl(),
                    (Cleanup) handle));
        }
    }
}
