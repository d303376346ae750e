/*
 * Checks whether the app's own VPN tunnel has become the active network and measures an HTTPS
 * round trip through it, reporting failures as coded errors. measureLatency polls for up to three
 * seconds until isVpnRouteActive accepts the active network. It then either runs DNS and HTTPS
 * steps through TraceRecorder (debuggable builds, after logging a network snapshot) or issues a
 * HEAD request itself, re-checking the route before and after. runProbe and runHttpsCheck wrap
 * probe work with outcome classification and deadline-based timeouts, while the shared tasks
 * registry lets cancelAll stop every registered task. findUnderlyingNetwork picks the non-VPN
 * network that carries internet traffic.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.VpnService;
import android.os.Build;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

public abstract class VpnProbe {
    /**
     * Shared registry of running probe tasks, each paired with a cleanup. runHttpsCheck submits
     * work to it and cancelAll drains it. cancelAll reads the entries map while holding that map's
     * own monitor, so other code touching entries should lock the same object.
     */
    public static final TaskRegistry tasks = new TaskRegistry(14);
    public static final List<String> probeUrls = Lists.listOf(new String[]{"https://www.gstatic.com/generate_204",
            "https://www.cloudflare.com/"});

    /**
     * The HTTPS check site, read at each check: the first entry of the comma-separated system
     * property trassa.https_check_urls when it is set (tests and runs point it at a server on this
     * machine), otherwise the first built-in site.
     */
    public static String checkUrl() {
        for (String url : System.getProperty("trassa.https_check_urls", "").split(",")) {
            if (!url.trim().isEmpty()) {
                return url.trim();
            }
        }
        return probeUrls.get(0);
    }

    public static void cancelAll() {
        TaskRegistry registry = tasks;
        List list;
        // The entries are copied to a list under the lock, so cancellation and cleanup below run
        // on a stable snapshot without holding the map's monitor.
        synchronized ((LinkedHashMap) registry.entries) {
            list = MapUtils.toList((LinkedHashMap) registry.entries);
        }
        // Each entry carries a FutureTask in first and its Cleanup in second. The task is
        // cancelled with interruption before its cleanup runs, so cleanup always follows the
        // cancel request.
        for (ActiveNotification entry : (List<ActiveNotification>) list) {
            FutureTask task = (FutureTask) entry.first;
            Cleanup cleanup = (Cleanup) entry.second;
            task.cancel(true);
            cleanup.run();
        }
    }

    /**
     * Passes silently only when the selected network is still the system's active network and
     * still looks like this app's tunnel. Any other case is reported as ROUTING_ERROR. It is
     * called between probe steps to catch a route change mid-check.
     */
    public static final void verifyRoute(long attemptId, ConnectivityManager connectivity, Network selectedNetwork) {
        VpnManager.ensureSession(attemptId);
        // Both tests are needed: the network can stay active while losing its tunnel address, or
        // stay a valid tunnel while another network becomes active.
        if (ObjectUtils.areEqual(connectivity.getActiveNetwork(), selectedNetwork) && isVpnRouteActive(connectivity, selectedNetwork)) {
            return;
        }
        ErrorReporter.report("ROUTING_ERROR", "Маршрут VPN изменился во время проверки");
    }

    /**
     * Returns true only when all three hold: the network has the VPN transport, its owner UID is
     * this process or unknown, and one of its link addresses is exactly 10.78.0.2. A null network,
     * or one without capabilities, gives false.
     */
    public static boolean isVpnRouteActive(ConnectivityManager connectivity, Network selectedNetwork) {
        if (selectedNetwork != null) {
            NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(selectedNetwork);
            if (networkCapabilities != null) {
                int myUid = android.os.Process.myUid();
                boolean ownerMatches = true;
                // getOwnerUid exists only from API 30. On older releases the owner test is skipped
                // and ownerMatches stays true.
                if (Build.VERSION.SDK_INT >= 30) {
                    int ownerUid = networkCapabilities.getOwnerUid();
                    // -1 is Process.INVALID_UID, meaning no owner was reported, and is accepted.
                    // Only a known, different UID rejects the network.
                    if (ownerUid != -1 && ownerUid != myUid) {
                        ownerMatches = false;
                    }
                }
                LinkProperties linkProperties = connectivity.getLinkProperties(selectedNetwork);
                boolean tunAddressPresent = false;
                if (linkProperties != null) {
                    List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
                    if (linkAddresses != null) {
                        for (LinkAddress linkAddress : linkAddresses) {
                            // The address is compared as text from getHostAddress, so only an
                            // exact string match counts.
                            if (ObjectUtils.areEqual(linkAddress.getAddress().getHostAddress(), "10.78.0.2")) {
                                tunAddressPresent = true;
                                break;
                            }
                        }
                    }
                }
                // transport 4 is TRANSPORT_VPN
                if (networkCapabilities.hasTransport(4) && ownerMatches && tunAddressPresent) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs a DeadlineTask for this attempt through the shared registry, with a time budget taken
     * from the deadline. Any Throwable propagates unchanged except TimeoutException, which becomes
     * a VpnException VPN_HTTPS_TIMEOUT of kind TIMEOUT.
     */
    public static Object runHttpsCheck(long attemptId, ConnectBudget deadline, Callback failIfExpired) {
        try {
            TaskRegistry registry = tasks;
            DeadlineTask task = new DeadlineTask(attemptId, deadline, 0);
            long timeoutNanos;
            if (deadline != null) {
                // The stage is recorded as HTTPS before the budget is computed, and recorded again
                // on timeout, so the deadline reflects this step in both outcomes.
                deadline.enterPhase("HTTPS");
                NanoClock clock = NanoClock.INSTANCE;
                // The budget is the smaller of the time left to deadline and the time left to
                // candidateDeadline, if present. Example: 2,000,000,000 ns to the deadline and
                // 500,000,000 ns to the limit gives 500,000,000 ns.
                long untilDeadline = deadline.deadline - ((Number) clock.invoke()).longValue();
                Long limit = deadline.candidateDeadline;
                timeoutNanos = Math.min(untilDeadline,
                        limit != null ? limit.longValue() - ((Number) clock.invoke()).longValue() : Long.MAX_VALUE);
                // If both points have already passed, the difference is zero or negative. It is
                // clamped to 1 ns so the task still starts and times out at once instead of
                // getting a non-positive timeout.
                if (timeoutNanos < 1L) {
                    timeoutNanos = 1L;
                }
            } else {
                // Without a deadline the check gets a fixed 60-second budget.
                timeoutNanos = 60000000000L;
            }
            return registry.runWithTimeout(task, timeoutNanos, failIfExpired);
        } catch (Throwable e) {
            if (e instanceof TimeoutException) {
                if (deadline != null) {
                    deadline.enterPhase("HTTPS");
                }
                throw sneakyThrow(new VpnException("VPN_HTTPS_TIMEOUT",
                        "Истёк таймаут проверки VPN", null, null, null, ErrorKind.TIMEOUT, null, null, 220));
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * Runs one probe action and classifies the outcome. Success needs the action and both
     * ensureSession calls to finish. CancellationException always propagates. A VpnException
     * with code CONNECTIVITY_HTTP_ERROR or VPN_HTTPS_TLS_ERROR, or any SSLException, maps to
     * RESOURCE_ERROR. Every other exception, for example VPN_DNS_ERROR or a ConnectException, maps
     * to NETWORK_ERROR.
     */
    public static ProbeResult runProbe(long attemptId, ProbeAction action) {
        ProbeResult resourceError = ProbeResult.RESOURCE_UNAVAILABLE;
        ProbeResult networkError = ProbeResult.VPN_FAILED;
        VpnManager.ensureSession(attemptId);
        try {
            action.invoke();
            // ensureSession is called again after the action, so an attempt cancelled while the
            // action ran does not return SUCCESS.
            VpnManager.ensureSession(attemptId);
            return ProbeResult.HEALTHY;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            if (e instanceof VpnException) {
                return ArrayUtils.setOf(new String[]{"CONNECTIVITY_HTTP_ERROR", "VPN_HTTPS_TLS_ERROR"})
                        .contains(((VpnException) e).code) ? resourceError : networkError;
            }
            if (e instanceof SSLException) {
                return resourceError;
            }
            return networkError;
        }
    }

    /**
     * Returns the HTTPS round-trip time in milliseconds through the tunnel, or 0 after reporting a
     * coded error. Debuggable builds delegate the DNS and HTTPS steps to TraceRecorder. Other
     * builds time a HEAD request here, with checked exceptions rethrown unchecked by the outer
     * catch.
     */
    public static long measureLatency(VpnService vpnService, long attemptId, String preferredUrl, Cleanup safeClose) {
        try {
            // Used only as the unit for awaitTermination when a resource turns out to be an
            // ExecutorService. Each wait is one day long, but the loop repeats until termination
            // anyway.
            TimeUnit unit = TimeUnit.DAYS;
            ConnectivityManager connectivity = vpnService.getSystemService(ConnectivityManager.class);
            // The tunnel has three seconds to become the active network. The loop polls every 100
            // ms, giving about 30 checks, and calls ensureSession on each pass.
            long deadlineNanos = System.nanoTime() + 3000000000L;
            Network tunnelNetwork = null;
            while (System.nanoTime() < deadlineNanos && tunnelNetwork == null) {
                VpnManager.ensureSession(attemptId);
                Network active = connectivity.getActiveNetwork();
                if (isVpnRouteActive(connectivity, active)) {
                    tunnelNetwork = active;
                    continue;
                }
                Thread.sleep(100L);
            }
            // flag 2 is ApplicationInfo.FLAG_DEBUGGABLE
            boolean debuggable = (vpnService.getApplicationInfo().flags & 2) != 0;
            TraceRecorder events = new TraceRecorder(debuggable, (Callback) new DispatchFunction(2));
            if (debuggable) {
                // Even when polling timed out, the current active network is described, so the log
                // shows why it was rejected. found records whether a tunnel was actually accepted.
                Network snapshotNetwork = tunnelNetwork == null ? connectivity.getActiveNetwork() : tunnelNetwork;
                boolean found = tunnelNetwork != null;
                NetworkCapabilities networkCapabilities = snapshotNetwork != null ? connectivity.getNetworkCapabilities(snapshotNetwork) : null;
                LinkProperties linkProperties = snapshotNetwork != null ? connectivity.getLinkProperties(snapshotNetwork) : null;
                List<InetAddress> dnsServers = linkProperties != null ? linkProperties.getDnsServers() : null;
                if (dnsServers == null) {
                    dnsServers = DnsDefaults.EMPTY_LIST;
                }
                boolean transportVpn = networkCapabilities != null && networkCapabilities.hasTransport(4);
                boolean tunAddressPresent = false;
                if (linkProperties != null) {
                    List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
                    if (linkAddresses != null) {
                        for (LinkAddress linkAddress : linkAddresses) {
                            if (ObjectUtils.areEqual(linkAddress.getAddress().getHostAddress(), "10.78.0.2")) {
                                tunAddressPresent = true;
                                break;
                            }
                        }
                    }
                }
                // Same owner rule as isVpnRouteActive, except that a network without capabilities
                // counts as not owned.
                boolean ownerMatches;
                if (networkCapabilities != null) {
                    int myUid = android.os.Process.myUid();
                    if (Build.VERSION.SDK_INT >= 30) {
                        int ownerUid = networkCapabilities.getOwnerUid();
                        ownerMatches = ownerUid == -1 || ownerUid == myUid;
                    } else {
                        ownerMatches = true;
                    }
                } else {
                    ownerMatches = false;
                }
                int size = dnsServers.size();
                boolean configuredDnsPresent = false;
                for (InetAddress hostAddress : dnsServers) {
                    if (ObjectUtils.areEqual(hostAddress.getHostAddress(), "1.1.1.1")) {
                        configuredDnsPresent = true;
                        break;
                    }
                }
                int ipv4Count = 0;
                for (InetAddress inetAddress : dnsServers) {
                    // The increment is checked for int wraparound. A negative count hands off to
                    // Lists.throwCountOverflow instead of logging a wrong number.
                    if (inetAddress instanceof Inet4Address && ++ipv4Count < 0) {
                        Lists.throwCountOverflow();
                        throw null;
                    }
                }
                int ipv6Count = 0;
                for (InetAddress inetAddress : dnsServers) {
                    if (inetAddress instanceof Inet6Address && ++ipv6Count < 0) {
                        Lists.throwCountOverflow();
                        throw null;
                    }
                }
                // The snapshot line is built only when events.enabled is set. usable repeats the
                // four-way test of isVpnRouteActive from the logged fields.
                if (events.enabled) {
                    Callback logger = (Callback) events.lock;
                    boolean usable = found && transportVpn && tunAddressPresent && ownerMatches;
                    logger.invoke(
                            "event=vpn_network_snapshot found=" + found + " transport_vpn=" + transportVpn + " tun_address_present="
                                    + tunAddressPresent + " owner_matches=" + ownerMatches + " usable=" + usable + " dns_count=" + size
                                    + " configured_dns_present=" + configuredDnsPresent + " dns_ipv4_count=" + ipv4Count + " dns_ipv6_count=" + ipv6Count
                    );
                }
            }
            if (tunnelNetwork != null) {
                if (debuggable) {
                    // The route is re-verified before each step, and again before each HTTPS try,
                    // so a tunnel lost between steps is reported as ROUTING_ERROR instead of as a
                    // probe failure.
                    verifyRoute(attemptId, connectivity, tunnelNetwork);
                    try {
                        events.trackCall(NetworkProbeStage.DNS, new MultiTaskCallable(tunnelNetwork, 0, preferredUrl));
                    } catch (CancellationException e) {
                        throw e;
                    } catch (Exception e) {
                        // a failed DNS step does not stop the HTTPS step
                    }
                    verifyRoute(attemptId, connectivity, tunnelNetwork);
                    int attempt = 0;
                    // At most two HTTPS tries. Only an UnknownHostException on the first try
                    // causes a second: a 300 ms pause, a route check and attempt becomes 1. Every
                    // other failure is reported once, with 0 as the fall-through result.
                    while (attempt < 2) {
                        verifyRoute(attemptId, connectivity, tunnelNetwork);
                        try {
                            return ((Number) events.trackCall(NetworkProbeStage.HTTPS,
                                    new HttpsProbe(tunnelNetwork, preferredUrl, safeClose, attemptId, connectivity))).longValue();
                        } catch (CancellationException e) {
                            throw e;
                        } catch (Exception e) {
                            // VpnException already carries a code, so it propagates untouched
                            // instead of being remapped below.
                            if (e instanceof VpnException) {
                                throw e;
                            }
                            if (e instanceof UnknownHostException) {
                                if (attempt != 1) {
                                    verifyRoute(attemptId, connectivity, tunnelNetwork);
                                    Thread.sleep(300L);
                                    attempt++;
                                    continue;
                                }
                                ErrorReporter.report("VPN_DNS_ERROR", "Не удалось разрешить имя HTTPS-сайта через выбранную VPN-сеть");
                                return 0L;
                            }
                            if (e instanceof SocketTimeoutException) {
                                ErrorReporter.report("VPN_HTTPS_TIMEOUT", "Истёк таймаут HTTPS-проверки через VPN");
                                return 0L;
                            }
                            if (e instanceof SSLException) {
                                ErrorReporter.report("VPN_HTTPS_TLS_ERROR", "Ошибка TLS при проверке HTTPS через VPN");
                                return 0L;
                            }
                            if (e instanceof ConnectException) {
                                ErrorReporter.report("VPN_TCP_ERROR", "Не удалось установить TCP-соединение через VPN");
                                return 0L;
                            }
                            ErrorReporter.report("CONNECTIVITY_ERROR", "Не удалось передать HTTPS-трафик через VPN");
                            return 0L;
                        }
                    }
                    ErrorReporter.report("VPN_DNS_ERROR", "Не удалось разрешить имя HTTPS-сайта через выбранную VPN-сеть");
                    return 0L;
                }
                // The same two-try loop without TraceRecorder. Each pass checks cancellation
                // and the route before opening a connection, and a route mismatch reports
                // ROUTING_ERROR.
                int attempt = 0;
                while (attempt < 2) {
                    VpnManager.ensureSession(attemptId);
                    if (ObjectUtils.areEqual(connectivity.getActiveNetwork(), tunnelNetwork) && isVpnRouteActive(connectivity, tunnelNetwork)) {
                        // Proxy.NO_PROXY keeps any configured proxy out of the measured path.
                        URLConnection openConnection = new URL(preferredUrl).openConnection(Proxy.NO_PROXY);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
                        ClosableResource resource = safeClose.wrap(new ConnectionFactory(httpURLConnection, 1));
                        long millis = 0L;
                        boolean retry = false;
                        try {
                            try {
                                // The HEAD request uses 5-second connect and read limits, no
                                // redirects and no caches, so a 3xx answer is not followed and
                                // fails the 2xx test below.
                                httpURLConnection.setConnectTimeout(5000);
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setInstanceFollowRedirects(false);
                                httpURLConnection.setRequestMethod("HEAD");
                                httpURLConnection.setUseCaches(false);
                                long nanoTime = System.nanoTime();
                                int responseCode = httpURLConnection.getResponseCode();
                                if (!(200 <= responseCode && responseCode < 300)) {
                                    throw new VpnException("CONNECTIVITY_HTTP_ERROR",
                                            "HTTPS-сайт проверки вернул ошибку через VPN", null, null, null, null, null, null, 252);
                                }
                                // Cancellation and the route are checked again after the response
                                // arrives. A reply that came back after the tunnel was lost is
                                // rejected with ROUTING_ERROR instead of being timed.
                                VpnManager.ensureSession(attemptId);
                                if (!(ObjectUtils.areEqual(connectivity.getActiveNetwork(), tunnelNetwork)
                                        && isVpnRouteActive(connectivity, tunnelNetwork))) {
                                    throw new VpnException("ROUTING_ERROR",
                                            "VPN-маршрут потерян во время HTTPS-проверки", null, null, null, null, null, null, 252);
                                }
                                // Integer division truncates. For example, 137,600,000 ns elapsed
                                // gives 137 ms. The timer covers only the request and response,
                                // not connection setup in openConnection.
                                millis = (System.nanoTime() - nanoTime) / 1000000L;
                            } catch (VpnException e) {
                                throw e;
                            } catch (CancellationException e) {
                                throw e;
                            } catch (UnknownHostException e) {
                                // A first-try DNS failure does not throw. It sets retry, so the
                                // normal cleanup below runs before the loop pauses and tries
                                // again. A second DNS failure becomes VPN_DNS_ERROR.
                                if (attempt == 1) {
                                    throw new VpnException("VPN_DNS_ERROR",
                                            "DNS через VPN не отвечает: не удалось разрешить имя HTTPS-сайта", null, null, null, null, null, null, 252);
                                }
                                retry = true;
                            } catch (SocketTimeoutException e) {
                                throw new VpnException("VPN_HTTPS_TIMEOUT",
                                        "Истёк таймаут HTTPS-проверки через VPN", null, null, null, null, null, null, 252);
                            } catch (SSLException e) {
                                throw new VpnException("VPN_HTTPS_TLS_ERROR",
                                        "Ошибка TLS при проверке HTTPS через VPN", null, null, null, null, null, null, 252);
                            } catch (ConnectException e) {
                                throw new VpnException("VPN_TCP_ERROR",
                                        "Не удалось установить TCP-соединение через VPN", null, null, null, null, null, null, 252);
                            } catch (Exception e) {
                                throw new VpnException("CONNECTIVITY_ERROR",
                                        "Не удалось передать HTTPS-трафик через VPN", null, null, null, null, null, null, 252);
                            }
                        } catch (Throwable th) {
                            // How the resource is released depends on its runtime type: close()
                            // for AutoCloseable, shutdown and wait for ExecutorService, and
                            // otherwise Fallback.unsupported with 0 returned.
                            if (resource instanceof AutoCloseable) {
                                resource.close();
                            } else {
                                if (!((Object) resource instanceof ExecutorService)) {
                                    Fallback.unsupported();
                                    return 0L;
                                }
                                ExecutorService executorService = (ExecutorService) (Object) resource;
                                // The common ForkJoinPool is never shut down, because it is shared
                                // process-wide.
                                if (executorService != ForkJoinPool.commonPool()) {
                                    boolean isTerminated = executorService.isTerminated();
                                    if (!isTerminated) {
                                        executorService.shutdown();
                                        boolean interrupted = false;
                                        while (!isTerminated) {
                                            try {
                                                isTerminated = executorService.awaitTermination(1L, unit);
                                            } catch (InterruptedException e) {
                                                // On the first interrupt the executor is forced with
                                                // shutdownNow, then the wait continues. The
                                                // interrupt is remembered and restored on the thread
                                                // afterwards, so the caller still sees it.
                                                if (!interrupted) {
                                                    executorService.shutdownNow();
                                                    interrupted = true;
                                                }
                                            }
                                        }
                                        if (interrupted) {
                                            Thread.currentThread().interrupt();
                                        }
                                    }
                                }
                            }
                            httpURLConnection.disconnect();
                            throw th;
                        }
                        // The success and retry paths release the resource the same way as the
                        // failure path, then disconnect.
                        if (resource instanceof AutoCloseable) {
                            resource.close();
                        } else {
                            if (!((Object) resource instanceof ExecutorService)) {
                                Fallback.unsupported();
                                return 0L;
                            }
                            ExecutorService executorService = (ExecutorService) (Object) resource;
                            if (executorService != ForkJoinPool.commonPool()) {
                                boolean isTerminated = executorService.isTerminated();
                                if (!isTerminated) {
                                    executorService.shutdown();
                                    boolean interrupted = false;
                                    while (!isTerminated) {
                                        try {
                                            isTerminated = executorService.awaitTermination(1L, unit);
                                        } catch (InterruptedException e) {
                                            if (!interrupted) {
                                                executorService.shutdownNow();
                                                interrupted = true;
                                            }
                                        }
                                    }
                                    if (interrupted) {
                                        Thread.currentThread().interrupt();
                                    }
                                }
                            }
                        }
                        httpURLConnection.disconnect();
                        // A retry happens only after the connection is fully released. It calls
                        // ensureSession, sleeps 300 ms and reruns the loop with attempt 1.
                        if (retry) {
                            VpnManager.ensureSession(attemptId);
                            Thread.sleep(300L);
                            attempt++;
                            continue;
                        }
                        return millis;
                    }
                    ErrorReporter.report("ROUTING_ERROR", "Маршрут VPN изменился во время проверки");
                    return 0L;
                }
                ErrorReporter.report("VPN_DNS_ERROR", "DNS через VPN не отвечает");
                return 0L;
            }
            // Reached when no network passed isVpnRouteActive within the three-second window.
            ErrorReporter.report("ROUTING_ERROR", "Android ещё не назначил VPN основной сетью приложения");
            return 0L;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the network carrying real traffic underneath the VPN, or null after reporting
     * NO_INTERNET. The service's own network monitor answer is preferred. Otherwise the first
     * network, in NetworkComparator order, that is not a VPN and has the internet capability is
     * chosen.
     */
    public static Network findUnderlyingNetwork(VpnService vpnService) {
        TrassaVpnService trassaService = vpnService instanceof TrassaVpnService ? (TrassaVpnService) vpnService : null;
        if (trassaService != null) {
            Network underlying = trassaService.repository().selectNetwork();
            if (underlying != null) {
                return underlying;
            }
        }
        ConnectivityManager connectivityManager = vpnService.getSystemService(ConnectivityManager.class);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        Network[] networkArr = connectivityManager.getAllNetworks();
        // The comparator receives the active network, so the ordering can take it into account.
        // Sorting works on a copy of the array, and an empty or single-element array is left
        // unsorted.
        NetworkComparator comparator = new NetworkComparator(connectivityManager, activeNetwork);
        if (networkArr.length != 0) {
            networkArr = Arrays.copyOf(networkArr, networkArr.length);
            if (networkArr.length > 1) {
                Arrays.sort(networkArr, comparator);
            }
        }
        List<Network> networks = Arrays.asList(networkArr);
        Network network = null;
        for (Network candidate : networks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(candidate);
            // not TRANSPORT_VPN (4) and has NET_CAPABILITY_INTERNET (12)
            if (networkCapabilities != null && !networkCapabilities.hasTransport(4) && networkCapabilities.hasCapability(12)) {
                network = candidate;
                break;
            }
        }
        // An empty network list, or one with only VPN or non-internet networks, leaves network
        // null and falls through to the NO_INTERNET report.
        if (network != null) {
            return network;
        }
        ErrorReporter.report("NO_INTERNET", "Нет доступного интернет-соединения");
        return null;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is. The
        // RuntimeException return type never actually returns. It only lets callers write throw
        // sneakyThrow(e), so the compiler treats the call site as ending in a throw.
        throw (T) thrown;
    }
}
