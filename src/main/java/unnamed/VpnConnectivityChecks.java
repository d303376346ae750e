/*
 * Checks whether the app's VPN network is the active, usable route and times an HTTPS request sent
 * over it. measureHttpsLatency waits for isVpnNetworkUsable to accept the active network. When the
 * app is debuggable it logs a network snapshot and runs traced DNS and HTTPS stages, with
 * verifyRoute between stages; otherwise it sends a HEAD request itself and maps each failure to a
 * coded XrayException. The shared taskRegistry holds task and probe-handle pairs that
 * cancelAllTasks cancels together, and runCheck turns an action's outcome into a CheckResult.
 * findUnderlyingNetwork picks a non-VPN network that has internet.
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
import java.util.Iterator;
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

/**
 * Has only static members; being abstract, it cannot be instantiated.
 */
public abstract class VpnConnectivityChecks {
    /**
     * Shared registry whose tasks map is cast to LinkedHashMap and also used as the lock in
     * cancelAllTasks.
     */
    public static final TaskRegistry taskRegistry = new TaskRegistry(17);
    /**
     * Fixed HTTPS probe addresses, kept in the listed order.
     */
    public static final List probeUrls = CollectionUtils2.listOf(new String[]{"https://www.gstatic.com/generate_204",
            "https://www.cloudflare.com/"});

    /**
     * Each registry entry is a NetworkPair of a FutureTask and a ProbeHandle, and both halves get
     * cancelled. Entries are not removed here.
     */
    public static void cancelAllTasks() {
        List taskRegistryCopy;
        // The copy is made while holding the map's monitor, so the loop below walks a snapshot and
        // never holds the lock while cancelling.
        synchronized ((LinkedHashMap) VpnConnectivityChecks.taskRegistry.tasks) {
            taskRegistryCopy = MapUtils.toList((LinkedHashMap) VpnConnectivityChecks.taskRegistry.tasks);
        }
        Iterator it = taskRegistryCopy.iterator();
        while (it.hasNext()) {
            NetworkPair networkPair = (NetworkPair) it.next();
            FutureTask task = (FutureTask) networkPair.first;
            ProbeHandle probeHandle = (ProbeHandle) networkPair.second;

            // cancel(true) interrupts the worker thread if the task is already running; the probe
            // handle is then cancelled separately.
            task.cancel(true);
            probeHandle.cancel();
        }
    }

    /**
     * Passes the generation to VpnController and then requires two things: the active network must
     * still equal the expected network, and that network must still pass isVpnNetworkUsable.
     * Otherwise it reports ROUTING_ERROR. The debuggable probe path calls this before and between
     * its stages.
     */
    public static final void verifyRoute(long expectedGeneration, ConnectivityManager cm, Network expectedNetwork) {
        VpnController.instance.cancelGeneration(expectedGeneration);
        if (!StringUtils2.areEqual(cm.getActiveNetwork(), expectedNetwork) || !isVpnNetworkUsable(cm, expectedNetwork)) {
            ErrorReporter.fail("ROUTING_ERROR", "Маршрут VPN изменился во время проверки");
        }
    }

    /**
     * Returns true only when three checks all pass: the network has the VPN transport, its owner
     * is this app, and its link addresses include the fixed tun address. A null network, missing
     * capabilities or missing link properties give false.
     */
    public static boolean isVpnNetworkUsable(ConnectivityManager cm, Network network) {
        if (network != null) {
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                // getOwnerUid exists only from API 29, so older releases skip the owner test. An
                // owner of -1, meaning unknown, also counts as a match.
                boolean isVpnOwnerNetwork = Build.VERSION.SDK_INT < 29
                        || networkCapabilities.getOwnerUid() == -1
                        || networkCapabilities.getOwnerUid() == android.os.Process.myUid();
                LinkProperties linkProperties = cm.getLinkProperties(network);
                boolean tunAddressPresent = false;
                if (linkProperties != null) {
                    List<LinkAddress> linkaddrs = linkProperties.getLinkAddresses();
                    if (linkaddrs != null) {
                        for (LinkAddress linkAddress : linkaddrs) {
                            // address assigned to the app's own tun interface
                            if (StringUtils2.areEqual(linkAddress.getAddress().getHostAddress(), "10.78.0.2")) {
                                tunAddressPresent = true;
                                break;
                            }
                        }
                    }
                }
                // transport 4 is TRANSPORT_VPN
                if (networkCapabilities.hasTransport(4) && isVpnOwnerNetwork && tunAddressPresent) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the callback through taskRegistry.callWithTimeout with a TimeoutTask tied to the
     * generation. A TimeoutException is reported as VPN_HTTPS_TIMEOUT and gives null; any other
     * exception is rethrown unchanged.
     */
    public static Object runWithTimeout(long expectedGeneration, Callback callback) {
        try {
            return VpnConnectivityChecks.taskRegistry.callWithTimeout(new TimeoutTask(expectedGeneration), callback);
        } catch (Exception exception) {
            if (exception instanceof TimeoutException) {
                ErrorReporter.fail("VPN_HTTPS_TIMEOUT", "Истёк таймаут проверки VPN");
                return null;
            }
            throw exception;
        }
    }

    /**
     * SUCCESS means the action and both generation calls, before and after it, finished without
     * throwing. Failures that reach the site but get a bad answer count as RESOURCE_ERROR, and
     * everything else counts as NETWORK_ERROR. For example, an XrayException with code
     * VPN_TCP_ERROR gives NETWORK_ERROR, while a raw SSLException gives RESOURCE_ERROR.
     */
    public static CheckResult runCheck(long expectedGeneration, CheckAction action) {
        CheckResult checkResult;
        VpnController.instance.cancelGeneration(expectedGeneration);
        try {
            action.invoke();
            VpnController.instance.cancelGeneration(expectedGeneration);
            return CheckResult.SUCCESS;
        } catch (CancellationException cancellationException) {
            throw cancellationException;
        } catch (Exception exception) {
            // the action declares no checked exceptions, so they are told apart here
            if (exception instanceof XrayException) {
                XrayException probeException = (XrayException) exception;
                // Only these two codes mean the server answered (a non-2xx status or a TLS
                // failure); any other code is treated as a network fault.
                if (SetUtils.setOf(new String[]{"CONNECTIVITY_HTTP_ERROR", "VPN_HTTPS_TLS_ERROR"}).contains(probeException.code)) {
                    checkResult = CheckResult.RESOURCE_ERROR;
                } else {
                    checkResult = CheckResult.NETWORK_ERROR;
                }
            } else if (exception instanceof SSLException) {
                checkResult = CheckResult.RESOURCE_ERROR;
            } else {
                checkResult = CheckResult.NETWORK_ERROR;
            }
        }
        return checkResult;
    }

    /**
     * Returns the HEAD round trip in milliseconds, or 0 after reporting an error through
     * ErrorReporter. Any throwable, including checked ones from sleep or the connection, leaves
     * through sneakyThrow unchanged.
     */
    public static long measureHttpsLatency(VpnService vpnService, long expectedGeneration, String probeUrl, ProbeHandle probeHandle) {
        try {
            ConnectivityManager clm = vpnService.getSystemService(ConnectivityManager.class);
            // 3,000,000,000 ns gives a three-second deadline.
            long deadline = System.nanoTime() + 3000000000L;
            Network network = null;
            // wait up to three seconds for the VPN to become the active, usable network
            while (System.nanoTime() < deadline && network == null) {
                VpnController.instance.cancelGeneration(expectedGeneration);
                Network activeNetwork = clm.getActiveNetwork();
                if (isVpnNetworkUsable(clm, activeNetwork)) {
                    network = activeNetwork;
                } else {
                    Thread.sleep(100L);
                }
            }
            // flag 2 is ApplicationInfo.FLAG_DEBUGGABLE
            boolean debuggable = (vpnService.getApplicationInfo().flags & 2) != 0;
            // The snapshot below is logged only when traceRecorder.enabled is set.
            TraceRecorder traceRecorder = new TraceRecorder(debuggable, (Callback) new TraceLogCallback(1));
            // The snapshot is built even when the wait failed. It then falls back to the current
            // active network, so the log shows which check rejected it.
            if (debuggable) {
                Network usableNetwork;
                if (network == null) {
                    usableNetwork = clm.getActiveNetwork();
                } else {
                    usableNetwork = network;
                }
                // found reflects only the wait loop's result, not the fallback network.
                boolean found = network != null;

                NetworkCapabilities networkCapabilities;
                if (usableNetwork != null) {
                    networkCapabilities = clm.getNetworkCapabilities(usableNetwork);
                } else {
                    networkCapabilities = null;
                }
                LinkProperties linkProperties = usableNetwork != null ? clm.getLinkProperties(usableNetwork) : null;
                List linkdns = linkProperties != null ? linkProperties.getDnsServers() : null;
                if (linkdns == null) {
                    linkdns = Collections2.EMPTY;
                }
                boolean transportVpn = networkCapabilities != null && networkCapabilities.hasTransport(4);
                boolean tunAddressPresent = false;
                List<LinkAddress> linkaddrs = linkProperties != null ? linkProperties.getLinkAddresses() : null;

                if (linkaddrs != null) {
                    for (LinkAddress linkAddress : linkaddrs) {
                        if (StringUtils2.areEqual(linkAddress.getAddress().getHostAddress(), "10.78.0.2")) {
                            tunAddressPresent = true;
                            break;
                        }
                    }
                }
                // Same owner rule as isVpnNetworkUsable, except that missing capabilities make it
                // false.
                boolean isVpnOwnerNetwork = networkCapabilities != null && (Build.VERSION.SDK_INT < 29
                        || networkCapabilities.getOwnerUid() == -1
                        || networkCapabilities.getOwnerUid() == android.os.Process.myUid());
                int size = linkdns.size();
                boolean configuredDnsPresent = false;
                // Looks for the fixed DNS server address among the link's DNS servers.
                for (InetAddress dnsServer : (List<InetAddress>) linkdns) {
                    if (StringUtils2.areEqual(dnsServer.getHostAddress(), "1.1.1.1")) {
                        configuredDnsPresent = true;
                        break;
                    }
                }
                int ipv4 = 0;
                for (InetAddress dnsServer : (List<InetAddress>) linkdns) {
                    // The counter guard trips only if the count passes Integer.MAX_VALUE and wraps
                    // negative.
                    if (dnsServer instanceof Inet4Address && ++ipv4 < 0) {
                        CollectionUtils2.throwCountOverflow();
                        throw null;
                    }
                }
                int ipv6 = 0;
                for (InetAddress dnsServer : (List<InetAddress>) linkdns) {
                    if (dnsServer instanceof Inet6Address && ++ipv6 < 0) {
                        CollectionUtils2.throwCountOverflow();
                        throw null;
                    }
                }
                // usable recombines the four flags the same way isVpnNetworkUsable does, so a
                // false value pinpoints the failing condition.
                if (traceRecorder.enabled) {
                    ((Callback) traceRecorder.lock).invoke("event=vpn_network_snapshot found=" + found + " transport_vpn=" + transportVpn + " tun_address_present=" + tunAddressPresent + " owner_matches=" + isVpnOwnerNetwork + " usable=" + (found && transportVpn && tunAddressPresent && isVpnOwnerNetwork) + " dns_count=" + size + " configured_dns_present=" + configuredDnsPresent + " dns_ipv4_count=" + ipv4 + " dns_ipv6_count=" + ipv6);
                }
            }
            // Reached on both paths after the snapshot; without an accepted VPN network no probe
            // is attempted.
            if (network == null) {
                ErrorReporter.fail("ROUTING_ERROR", "Android ещё не назначил VPN основной сетью приложения");
                return 0L;
            }
            if (debuggable) {
                verifyRoute(expectedGeneration, clm, network);
                try {
                    // The DNS stage is traced for diagnostics only, and its failures are swallowed
                    // below. The route is checked again afterwards, since the stage may have taken
                    // time.
                    traceRecorder.trackCall(CheckStage.DNS, new VpnTask(network, 0, probeUrl));
                } catch (CancellationException cancellationException) {
                    throw cancellationException;
                } catch (Exception exception) {
                    // a failed DNS trace does not stop the HTTPS probe
                }
                verifyRoute(expectedGeneration, clm, network);

                // Gives two HTTPS attempts, and only UnknownHostException is retried. Example:
                // attempt 0 fails DNS, so the route is verified, the code sleeps 300 ms and the
                // index becomes 1; a second DNS failure reports VPN_DNS_ERROR and returns 0.
                int outerHttpsIndex = 0;
                while (outerHttpsIndex < 2) {
                    verifyRoute(expectedGeneration, clm, network);
                    try {
                        Object obj = traceRecorder.trackCall(CheckStage.HTTPS, new HttpsProbeTask(network, probeUrl, probeHandle, expectedGeneration, clm));
                        // The traced HTTPS stage is expected to yield a Number, taken as the
                        // latency in milliseconds.
                        return ((Number) obj).longValue();
                    } catch (CancellationException cancellationException) {
                        throw cancellationException;
                    } catch (Exception error) {
                        // the traced call declares no checked exceptions, so they are told apart here
                        if (error instanceof XrayException) {
                            // XrayException already carries its own code, so it is rethrown rather
                            // than remapped to a generic one.
                            throw error;
                        }
                        if (error instanceof UnknownHostException) {
                            if (outerHttpsIndex == 1) {
                                ErrorReporter.fail("VPN_DNS_ERROR", "Не удалось разрешить имя HTTPS-сайта через выбранную VPN-сеть");
                                return 0L;
                            }
                            verifyRoute(expectedGeneration, clm, network);
                            Thread.sleep(300L);
                            ++outerHttpsIndex;
                            continue;
                        }
                        if (error instanceof SocketTimeoutException) {
                            ErrorReporter.fail("VPN_HTTPS_TIMEOUT", "Истёк таймаут HTTPS-проверки через VPN");
                            return 0L;
                        }
                        if (error instanceof SSLException) {
                            ErrorReporter.fail("VPN_HTTPS_TLS_ERROR", "Ошибка TLS при проверке HTTPS через VPN");
                            return 0L;
                        }
                        if (error instanceof ConnectException) {
                            ErrorReporter.fail("VPN_TCP_ERROR", "Не удалось установить TCP-соединение через VPN");
                            return 0L;
                        }
                        ErrorReporter.fail("CONNECTIVITY_ERROR", "Не удалось передать HTTPS-трафик через VPN");
                        return 0L;
                    }
                }
                ErrorReporter.fail("VPN_DNS_ERROR", "Не удалось разрешить имя HTTPS-сайта через выбранную VPN-сеть");
                return 0L;
            }
            // This non-debuggable path makes the same two attempts, but sends the request directly
            // and throws XrayException instead of returning 0 for most failures.
            int attempt = 0;
            while (attempt < 2) {
                VpnController.instance.cancelGeneration(expectedGeneration);
                // The same test as verifyRoute, inlined so this path can return 0 right after
                // reporting.
                if (!StringUtils2.areEqual(clm.getActiveNetwork(), network) || !isVpnNetworkUsable(clm, network)) {
                    ErrorReporter.fail("ROUTING_ERROR", "Маршрут VPN изменился во время проверки");
                    return 0L;
                }

                // Proxy.NO_PROXY skips any configured proxy, so the request takes the app's
                // default route, which the checks above require to be the VPN.
                URLConnection connection = new URL(probeUrl).openConnection(Proxy.NO_PROXY);
                HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
                // The connection is registered with the probe handle before use, which lets
                // cancellation reach it. The returned result is released in the finally block.
                ProbeResult result = probeHandle.register(new ConnectionTask(httpURLConnection, 1));
                try {
                    // Both timeouts are 5 s. Redirects are not followed, so only a 2xx status
                    // passes: 204 succeeds, while a 301 throws CONNECTIVITY_HTTP_ERROR.
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.setReadTimeout(5000);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("HEAD");
                    httpURLConnection.setUseCaches(false);
                    // The timer starts before getResponseCode, which opens the connection. The
                    // measured time therefore includes name lookup, connecting, TLS and reading
                    // the status line.
                    long startTicks = System.nanoTime();
                    int response = httpURLConnection.getResponseCode();
                    if (200 > response || response >= 300) {
                        throw new XrayException("CONNECTIVITY_HTTP_ERROR", "HTTPS-сайт проверки вернул ошибку через VPN", 28);
                    }
                    // The route is rechecked after the response, so an answer that may have
                    // travelled outside the VPN is rejected.
                    VpnController.instance.cancelGeneration(expectedGeneration);
                    if (!StringUtils2.areEqual(clm.getActiveNetwork(), network) || !isVpnNetworkUsable(clm, network)) {
                        throw new XrayException("ROUTING_ERROR", "VPN-маршрут потерян во время HTTPS-проверки", 28);
                    }
                    // Converts nanoseconds to milliseconds by integer division: 152,400,000 ns
                    // gives 152.
                    return (System.nanoTime() - startTicks) / 1000000L;
                } catch (XrayException probeExc) {
                    throw probeExc;
                } catch (CancellationException cancellationException) {
                    throw cancellationException;
                } catch (UnknownHostException unknownHost) {
                    // On the first attempt the exception is swallowed. Control then passes through
                    // finally to the retry step below the try.
                    if (attempt == 1) {
                        throw new XrayException("VPN_DNS_ERROR", "DNS через VPN не отвечает: не удалось разрешить имя HTTPS-сайта", 28);
                    }
                } catch (SocketTimeoutException socketTimeout) {
                    throw new XrayException("VPN_HTTPS_TIMEOUT", "Истёк таймаут HTTPS-проверки через VPN", 28);
                } catch (SSLException sslError) {
                    throw new XrayException("VPN_HTTPS_TLS_ERROR", "Ошибка TLS при проверке HTTPS через VPN", 28);
                } catch (ConnectException connectError) {
                    throw new XrayException("VPN_TCP_ERROR", "Не удалось установить TCP-соединение через VPN", 28);
                } catch (Exception exception) {
                    throw new XrayException("CONNECTIVITY_ERROR", "Не удалось передать HTTPS-трафик через VPN", 28);
                } finally {
                    // The registration result is closed if it is AutoCloseable. An ExecutorService
                    // result is shut down instead, and the common pool is left running.
                    if (result instanceof AutoCloseable) {
                        ((AutoCloseable) result).close();
                    } else {
                        if (!((Object) result instanceof ExecutorService)) {
                            Diagnostics.unsupported();
                            return 0L;
                        }
                        ExecutorService executorService = (ExecutorService) (Object) result;
                        if (executorService != ForkJoinPool.commonPool()) {
                            boolean terminated = executorService.isTerminated();
                            if (!terminated) {
                                executorService.shutdown();
                                boolean interrupted = false;
                                // Waits in one-day slices until termination. The first interrupt
                                // escalates to shutdownNow, and the thread's interrupt flag is
                                // restored once waiting ends.
                                while (!terminated) {
                                    try {
                                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                                    } catch (InterruptedException interruptedException) {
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
                    // The connection is disconnected after the registration is released, so a
                    // retry opens a fresh one.
                    httpURLConnection.disconnect();
                }
                // only reached after a DNS failure that is retried
                VpnController.instance.cancelGeneration(expectedGeneration);
                // A 300 ms pause before the second attempt, after the generation call above.
                Thread.sleep(300L);
                ++attempt;
            }
            ErrorReporter.fail("VPN_DNS_ERROR", "DNS через VPN не отвечает");
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * If the service is the app's own VPN subclass, its tracker's underlying network is used when
     * one is set. Otherwise all networks are ordered by NetworkComparator, given the active
     * network, and the first non-VPN one with internet capability wins. If none qualifies,
     * NO_INTERNET is reported and null returned.
     */
    public static Network findUnderlyingNetwork(VpnService service) {
        TrassaVpnService vpnService = (service instanceof TrassaVpnService) ? (TrassaVpnService) service : null;
        if (vpnService != null) {
            Network usable = vpnService.getNetworkTracker().getUnderlyingNetwork();
            if (usable != null) {
                return usable;
            }
        }
        ConnectivityManager clm = service.getSystemService(ConnectivityManager.class);
        Network activeNetwork = clm.getActiveNetwork();
        Network[] arr = clm.getAllNetworks();
        NetworkComparator comparator = new NetworkComparator(clm, activeNetwork);
        if (arr.length != 0) {
            // Only the copy is sorted, and sorting is skipped when there is only one network.
            arr = Arrays.copyOf(arr, arr.length);
            if (arr.length > 1) {
                Arrays.sort(arr, comparator);
            }
        }
        List<Network> underlying = Arrays.asList(arr);
        Iterator<Network> it = underlying.iterator();
        while (it.hasNext()) {
            Network candidate = it.next();
            NetworkCapabilities networkCapabilities = clm.getNetworkCapabilities(candidate);

            // capability 12 is NET_CAPABILITY_INTERNET
            if (networkCapabilities != null && !networkCapabilities.hasTransport(4) && networkCapabilities.hasCapability(12)) {
                return candidate;
            }
        }
        ErrorReporter.fail("NO_INTERNET", "Нет доступного интернет-соединения");
        return null;
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t) to end a code
        // path.
        throw (T) thrown;
    }
}
