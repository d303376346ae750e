/*
 * Tracks the device's internet-capable, non-VPN networks through ConnectivityManager and turns
 * them into a NetworkStatus that callers can read, probe or require. refreshNetworks copies
 * platform capabilities and link properties into networkInfos and linkProperties, both guarded by
 * the networkInfos monitor. updateStatus picks one network from that copy, derives currentStatus
 * and reports changes, and checkInternet adds HTTPS probes when that status is not already
 * settled. A generation counter rises whenever the network set or selection changes, and probe
 * results are kept only if the generation they started under is still current. register must run
 * once to start platform callbacks; after that, onNetworkChanged reacts to changes by scheduling
 * refreshTask on the main-thread handler.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.RouteInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class NetworkRepository {
    public static final Lock lock = new Lock(21);

    /**
     * Volatile so a write on one thread is seen by readers on other threads without taking a lock.
     */
    public static volatile NetworkRepository instance;

    public final ConnectivityManager connectivityManager;
    /**
     * Copy-on-write, so the list can be iterated while other threads add or remove entries without
     * a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners;
    /**
     * Bound to the main looper, so every RefreshTask posted here runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Given the selected network handle and an InternetState through a(...) by both
     * onNetworkChanged and updateStatus.
     */
    public final NetworkTracker statusTracker = new NetworkTracker();
    /**
     * Stays UNKNOWN until the first updateStatus call replaces it.
     */
    public NetworkStatus currentStatus = new NetworkStatus(InternetState.UNKNOWN);
    public boolean registered;
    /**
     * With zero core threads, at most two threads and a SynchronousQueue, nothing is queued: idle
     * threads exit after 30 seconds, and under the default rejection policy a third task submitted
     * while two are running is rejected.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0,
            2,
            30L,
            TimeUnit.SECONDS,
            new SynchronousQueue<>(),
            new ThreadFactory2(2)
    );
    /**
     * Compared with a snapshot taken in checkInternet; any increase in between makes that call
     * discard its probe result.
     */
    public long generation;
    public NetworkStatus lastStatus;
    /**
     * Starts at -1 while generation starts at 0, so no cached probe counts as current before the
     * first accepted check.
     */
    public long lastStatusGeneration = -1L;
    /**
     * Holds only a successful probe result; updateStatus reuses it, and every generation bump sets
     * it back to null.
     */
    public NetworkStatus cachedStatus;
    /**
     * A single shared instance, so removeCallbacks in onNetworkChanged can cancel a pending run
     * before posting a new one.
     */
    public final RefreshTask refreshTask = new RefreshTask(this, 2);
    /**
     * Previous collectNetworks result; updateStatus compares against it to detect changes.
     */
    public List lastNetworks;
    /**
     * Network chosen by the last updateStatus, and the one checkInternet probes.
     */
    public Network lastNetwork;
    /**
     * elapsedRealtime of the last probe whose generation was still current; it bounds how long
     * cachedStatus is reused.
     */
    public long lastCheckTime;
    /**
     * Together with lastStatus, limits analytics reporting to calls where the status or the
     * transport label changed.
     */
    public String lastTransport;
    /**
     * On API 31 and later, when hasPreferredNetwork is set, selection and collectNetworks are
     * limited to this network; refreshNetworks resets it to null once it leaves the snapshot.
     */
    public volatile Network preferredNetwork;
    public volatile boolean hasPreferredNetwork;
    /**
     * Copied from SnapshotResult.b on each refresh; it gates isAccessible in updateStatus and
     * allowAction in snapshot().
     */
    public volatile boolean hasUnvalidatedNetwork;
    /**
     * While set, refreshes are delayed by 200 ms and the network is never reported as accessible.
     */
    public volatile boolean settling;
    /**
     * Maps Network to NetworkCapabilitiesSnapshot in getAllNetworks order; this map object is also
     * the lock for itself and for linkProperties.
     */
    public final LinkedHashMap networkInfos = new LinkedHashMap();
    public final LinkedHashMap linkProperties = new LinkedHashMap();
    public final NetworkTrackerState snapshotProvider = new NetworkTrackerState();
    /**
     * Registered with ConnectivityManager by register.
     */
    public final SwitchingNetworkCallback networkCallback = new SwitchingNetworkCallback(1, this);

    public NetworkRepository(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * Starts monitoring; the registered flag, read and written under the instance monitor, makes
     * repeat calls do nothing. The request asks for networks with INTERNET and NOT_VPN, the same
     * filter refreshNetworks applies. After registering it refreshes the snapshot at once so state
     * exists before any callback arrives, then posts a second refresh 200 ms later.
     */
    public static final void register(NetworkRepository networkMonitor) {
        //noinspection SynchronizationOnLocalVariableOrMethodParameter
        synchronized (networkMonitor) {
            if (!networkMonitor.registered) {
                NetworkRequest request = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                        .build();

                // registerBestMatchingNetworkCallback only exists from API 31; older releases fall
                // back to registerNetworkCallback without a handler.
                if (Build.VERSION.SDK_INT >= 31) {
                    networkMonitor.connectivityManager.registerBestMatchingNetworkCallback(
                            request,
                            networkMonitor.networkCallback,
                            new Handler(Looper.getMainLooper())
                    );
                } else {
                    networkMonitor.connectivityManager.registerNetworkCallback(
                            request,
                            networkMonitor.networkCallback
                    );
                }
                networkMonitor.registered = true;
                // refreshNetworks synchronizes on the same monitor, which Java re-enters, so
                // calling it while holding the lock does not block.
                networkMonitor.refreshNetworks();
                networkMonitor.handler.postDelayed(new RefreshTask(networkMonitor, 1), 200L);
                return;
            }
        }
    }

    /**
     * Called with a network handle, or with null after a snapshot change. It bumps generation and
     * drops cachedStatus, which makes any checkInternet still in flight discard its probe. It then
     * tells statusTracker the newly selected handle with state UNKNOWN, and schedules refreshTask.
     */
    public final void onNetworkChanged(Long network) {
        synchronized (this) {
            this.generation++;
            Long selectedHandle = null;
            this.cachedStatus = null;
            if (network != null) {
                NetworkTracker networkTracker = this.statusTracker;
                long networkId = network;
                Long trackedHandle = networkTracker.b;

                // Only the first change for the handle held in statusTracker.b counts: field c is
                // set here, so later calls for the same handle skip the increment of a.
                if (trackedHandle != null
                        && trackedHandle == networkId
                        && !networkTracker.c) {
                    networkTracker.a++;
                    networkTracker.c = true;
                }
            }
            // If ConnectivityManager throws while a network is being selected, the tracker is told
            // about a null handle rather than the error spreading out of the callback.
            try {
                Network selectedNetwork = selectNetwork();
                if (selectedNetwork != null) {
                    selectedHandle = selectedNetwork.getNetworkHandle();
                }
            } catch (RuntimeException e) {
            }
            this.statusTracker.a(selectedHandle, InternetState.UNKNOWN);
        }

        // Cancelling before posting keeps at most one refreshTask pending, so a burst of callbacks
        // collapses into one refresh, delayed 200 ms while settling.
        this.handler.removeCallbacks(this.refreshTask);
        this.handler.postDelayed(this.refreshTask, this.settling ? 200L : 0L);
    }

    /**
     * Returns the current status, probing over HTTPS only when the status is neither a() nor
     * OFFLINE. expectedHash is parsed as a URL and tried before the fixed fallback URL. Every
     * probe must finish under the generation captured at the start, or the call gives up with
     * UNKNOWN. The network and status are captured under the lock; the probes run outside it, so
     * callbacks are not blocked during network I/O.
     */
    public final NetworkStatus checkInternet(
            String expectedHash,
            boolean forceProbe
    ) {
        // Refreshing first means the decision below uses the platform's current networks rather
        // than a snapshot from the last callback.
        refreshNetworks();
        final Holder localCurrentStatus = new Holder();
        final Holder localSelectedNetwork = new Holder();
        InternetState offline;
        NetworkStatus probedStatus;
        long localGeneration;
        synchronized (this) {
            NetworkStatus precheckedStatus = updateStatus();
            // If currentStatus already satisfies a(), no probe is needed.
            if (this.currentStatus.a()) {
                return precheckedStatus;
            }
            offline = InternetState.OFFLINE;
            // OFFLINE cannot be fixed by probing. A prechecked status that satisfies a() can only
            // be the reused cachedStatus here, and it is returned unless the caller forces a new
            // probe.
            if (this.currentStatus.a == offline || (precheckedStatus.a() && !forceProbe)) {
                return precheckedStatus;
            }
            Network selectedNetwork = this.lastNetwork;
            if (selectedNetwork == null) {
                return precheckedStatus;
            }
            // The Holders carry the captured network and status into ProbeFunction without
            // touching shared fields during the probe.
            localSelectedNetwork.c = selectedNetwork;
            probedStatus = this.currentStatus;
            localCurrentStatus.c = probedStatus;
            localGeneration = this.generation;
            // Clearing the cache means a later updateStatus cannot substitute the old success
            // while a new probe is pending.
            if (forceProbe) {
                this.cachedStatus = null;
            }
        }

        Clock localClock = Clock.d;
        ProbeFunction localProbe = new ProbeFunction(0, this, localSelectedNetwork, localCurrentStatus);
        if (!probedStatus.a() && probedStatus.a != offline) {
            // The whole check has a 4000 ms budget, and each probe gets min(2000, remaining).
            // Example: a first probe that times out at 2000 ms leaves the second 2000 ms; one that
            // fails after 3500 ms leaves only 500.
            long deadline = ((Number) localClock.invoke()).longValue() + 4000L;
            String validatedHash = null;
            try {
                URI parsedUri = expectedHash != null ? new URI(expectedHash) : null;
                if (parsedUri != null) {
                    if (!ObjectUtils.areEqual(parsedUri.getScheme(), "https")
                            || (parsedUri.getHost() == null || StringUtils.isBlank(parsedUri.getHost()))
                            || (parsedUri.getRawUserInfo() != null || parsedUri.getRawQuery() != null
                            || parsedUri.getRawFragment() != null)
                            || !ObjectUtils.areEqual(parsedUri.getRawPath(), "/health")) {
                        parsedUri = null;
                    } else if (parsedUri.getPort() != -1
                            && (1 > parsedUri.getPort() || parsedUri.getPort() >= 65536)) {
                        parsedUri = null;
                    }

                    validatedHash = parsedUri != null ? parsedUri.toASCIIString() : null;
                }
            } catch (Exception e) {
                validatedHash = null;
            }

            // Probe the custom health URL first, then the public fallback
            Iterator it = CollectionJoiner.toList(
                    CollectionsKt.toMutableSet(
                            ArrayUtils.asList(new String[]{validatedHash, System.getProperty("trassa.internet_probe_url", "https://ya.ru/")})
                    )
            ).iterator();
            // Each pass re-checks the generation before and after its probe. A change stops the
            // loop with UNKNOWN, a successful probe resolves the status as reachable, and a failed
            // one moves on to the next URL.
            while (true) {
                if (it.hasNext()) {
                    String probe = (String) it.next();
                    boolean sameGeneration;
                    synchronized (this) {
                        updateStatus();
                        sameGeneration = this.generation == localGeneration;
                    }
                    if (!sameGeneration) {
                        probedStatus = new NetworkStatus(InternetState.UNKNOWN);
                        break;
                    }

                    long remainingMs = deadline - ((Number) localClock.invoke()).longValue();
                    if (remainingMs > 0L) {
                        boolean probeResult = (Boolean) localProbe.invoke(probe, Math.min(2000L, remainingMs));
                        synchronized (this) {
                            updateStatus();
                            sameGeneration = this.generation == localGeneration;
                        }
                        if (!sameGeneration) {
                            probedStatus = new NetworkStatus(InternetState.UNKNOWN);
                            break;
                        }
                        if (probeResult) {
                            probedStatus = MessagingUtils.resolveConsentState(probedStatus, true);
                            break;
                        }
                        continue;
                    }
                }
                // Reached when every URL has failed or the time budget is spent before the next
                // probe.
                probedStatus = MessagingUtils.resolveConsentState(probedStatus, false);
                break;
            }
        }

        NetworkStatus latestStatus;
        synchronized (this) {
            latestStatus = updateStatus();
            long currentGeneration = this.generation;
            // The result is kept only if no change happened during probing. Only a successful
            // result is cached, and updateStatus runs again so the value returned already includes
            // that cache.
            if (localGeneration == currentGeneration) {
                this.lastStatusGeneration = currentGeneration;
                this.lastCheckTime = SystemClock.elapsedRealtime();
                this.cachedStatus = probedStatus.a() ? probedStatus : null;
                NetworkStatus refreshedStatus = updateStatus();
                this.handler.post(new RefreshTask(this, 3));
                return refreshedStatus;
            }
        }

        // The network changed during the check, so the fresh status is returned instead of the
        // probe result.
        return latestStatus;
    }

    /**
     * Picks the network to report. Below API 31, or when there is no preferred network, it takes
     * the snapshot entries that getNetworkInfo accepts and prefers the platform's active network.
     * Failing that, it takes the first entry whose transport matches the legacy active NetworkInfo
     * type; when that legacy info is missing or not connected, it takes the first entry of all.
     * Otherwise only preferredNetwork counts, and only while getNetworkInfo still accepts it.
     */
    public final Network selectNetwork() {
        if (Build.VERSION.SDK_INT < 31 || !this.hasPreferredNetwork) {
            TransportType preferredTransport;

            List networks;
            synchronized (this.networkInfos) {
                // The keys are copied under the lock so the loop below cannot race with
                // refreshNetworks replacing the map.
                networks = CollectionJoiner.toList(this.networkInfos.keySet());
            }
            ArrayList candidates = new ArrayList();

            for (Object next : (Iterable) networks) {
                Network network = (Network) next;
                NetworkSnapshot info = this.getNetworkInfo(network);
                ActiveNotification candidate = info != null ? new ActiveNotification(info, network) : null;
                if (candidate != null) {
                    candidates.add(candidate);
                }
            }

            Network activeNetwork = this.connectivityManager.getActiveNetwork();
            NetworkSnapshot defaultInfo = activeNetwork != null ? this.getNetworkInfo(activeNetwork) : null;
            NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
            preferredTransport = null;
            if (networkInfo != null && networkInfo.isConnected()) {
                // 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE; every other connected
                // type maps to OTHER.
                switch (networkInfo.getType()) {
                    case 1: {
                        preferredTransport = TransportType.WIFI;
                        break;
                    }
                    case 0: {
                        preferredTransport = TransportType.CELLULAR;
                        break;
                    }
                    default: {
                        preferredTransport = TransportType.OTHER;
                        break;
                    }
                }
            }

            ArrayList validNetworks = new ArrayList(CollectionHelper.collectionSizeOrDefault(candidates, 10));
            for (Object next : candidates) {
                ActiveNotification entry = (ActiveNotification) next;
                validNetworks.add((NetworkSnapshot) entry.first);
            }

            Long defaultHandle = defaultInfo != null ? Long.valueOf(defaultInfo.a) : null;
            NetworkSnapshot selected = null;
            if (defaultHandle != null) {
                for (Object item : validNetworks) {
                    NetworkSnapshot info = (NetworkSnapshot) item;
                    if (info.a == defaultHandle) {
                        selected = info;
                        break;
                    }
                }
            }

            // Example: the active network is absent from the snapshot, for instance a VPN that
            // refreshNetworks filtered out, while the legacy info reports Wi-Fi; the first Wi-Fi
            // snapshot is chosen.
            if (selected == null) {
                if (preferredTransport != null) {
                    ArrayList sameTransport = new ArrayList();

                    for (Object item : validNetworks) {
                        NetworkSnapshot info = (NetworkSnapshot) item;
                        if (info.b == preferredTransport) {
                            sameTransport.add(item);
                        }
                    }

                    selected = (NetworkSnapshot) CollectionsKt.singleOrNull(sameTransport);
                } else {
                    selected = (NetworkSnapshot) CollectionsKt.singleOrNull(validNetworks);
                }
            }

            // The chosen snapshot is mapped back to its Network by equality with the candidate's
            // snapshot.
            ActiveNotification preferredNetworkWrapper = null;
            for (Object item : candidates) {
                ActiveNotification entry = (ActiveNotification) item;
                if (ObjectUtils.areEqual(entry.first, selected)) {
                    preferredNetworkWrapper = entry;
                    break;
                }
            }

            return preferredNetworkWrapper != null ? (Network) preferredNetworkWrapper.second : null;
        } else {
            Network preferred = this.preferredNetwork;
            if (preferred != null && this.getNetworkInfo(preferred) != null) {
                return preferred;
            } else {
                return null;
            }
        }
    }

    /**
     * Recomputes currentStatus from the snapshot. It picks the collected entry for the selected
     * network, or the first collected entry, and bumps generation when the list or the selection
     * changed. It then feeds resolveConsentStatus, substitutes a recent successful probe when
     * allowed, updates statusTracker, and reports the result to the active session and to
     * analytics.
     */
    public final synchronized NetworkStatus updateStatus() {
        List networkEntries = null;
        // A failure leaves networkEntries null, which is kept apart from an empty list: both
        // isAccessible and the transport label treat the two differently.
        try {
            networkEntries = this.collectNetworks();
        } catch (RuntimeException e) {
        }

        NetworkEntry selectedEntry;
        try {
            Network selectedNetwork = this.selectNetwork();
            Object match = null;
            if (selectedNetwork != null && networkEntries != null) {
                Iterator it = networkEntries.iterator();
                while (it.hasNext()) {
                    Object entry = it.next();
                    NetworkEntry networkEntry = (NetworkEntry) entry;
                    if (ObjectUtils.areEqual(networkEntry.a, selectedNetwork)) {
                        match = entry;
                        break;
                    }
                }
            }

            selectedEntry = (NetworkEntry) match;
            if (selectedEntry == null && networkEntries != null) {
                selectedEntry = (NetworkEntry) CollectionsKt.singleOrNull(networkEntries);
            }
        } catch (RuntimeException e) {
            selectedEntry = null;
        }

        // The whole entry list is compared by equals, so a change in any entry's flags or route
        // state also counts as a network change.
        boolean networkChanged = !ObjectUtils.areEqual(networkEntries, this.lastNetworks)
                || !ObjectUtils.areEqual(selectedEntry != null ? selectedEntry.a : null, this.lastNetwork);
        if (networkChanged) {
            this.lastNetworks = networkEntries;
            NetworkEntry changedEntry = selectedEntry;
            this.lastNetwork = changedEntry != null ? changedEntry.a : null;
            this.generation++;
            this.cachedStatus = null;
        }

        // Example: hasUnvalidatedNetwork true, not settling and no entries gives true; entries
        // present but none selected gives false.
        boolean isAccessible = this.hasUnvalidatedNetwork
                && !this.settling
                && networkEntries != null
                && (networkEntries.isEmpty() || selectedEntry != null);
        boolean hasNetworks = networkEntries != null && !networkEntries.isEmpty();
        boolean isDefault = selectedEntry != null && selectedEntry.b;
        boolean isVerified = selectedEntry != null && selectedEntry.c;
        Boolean hasDefaultRoute = selectedEntry != null ? selectedEntry.d : null;

        this.currentStatus = MessagingUtils.resolveConsentStatus(
                isAccessible,
                hasNetworks,
                isDefault,
                isVerified,
                hasDefaultRoute
        );

        NetworkStatus result = this.currentStatus;
        NetworkStatus inFlight = this.cachedStatus;
        // Example: a probe succeeds at elapsedRealtime 100000; a call at 114999 reuses it, while
        // one at 115000, a negative elapsed value, or a call after a generation bump does not.
        boolean cacheReady = this.lastStatusGeneration == this.generation;
        long elapsed = SystemClock.elapsedRealtime() - this.lastCheckTime;
        // A successful probe stays valid for 15 seconds within the same generation
        boolean usableCache = !result.a()
                && result.a != InternetState.OFFLINE
                && cacheReady
                && elapsed >= 0
                && elapsed < 15000
                && inFlight != null
                && inFlight.a();
        if (usableCache) {
            result = inFlight;
        }

        NetworkTracker tracker = this.statusTracker;
        Long stateHandle;
        if (selectedEntry != null && selectedEntry.a != null) {
            stateHandle = selectedEntry.a.getNetworkHandle();
        } else {
            stateHandle = null;
        }
        tracker.a(stateHandle, result.a);

        TransportType selectedTransport = selectedEntry != null ? selectedEntry.e : null;
        ArrayList entryTransports;
        if (networkEntries != null) {
            entryTransports = new ArrayList(CollectionHelper.collectionSizeOrDefault(networkEntries, 10));
            for (Object entry : networkEntries) {
                entryTransports.add(((NetworkEntry) entry).e);
            }
        } else {
            entryTransports = null;
        }

        // The label uses the selected entry's transport, else the first transport among all
        // entries, else NONE when the list is null or empty.
        String transportLabel;
        if (selectedTransport != null) {
            transportLabel = selectedTransport.name();
        } else if (entryTransports != null && !entryTransports.isEmpty()) {
            TransportType firstAvailableTransport = (TransportType) CollectionsKt.singleOrNull(
                    CollectionJoiner.toList(CollectionsKt.toMutableSet(entryTransports))
            );
            if (firstAvailableTransport != null) {
                transportLabel = firstAvailableTransport.name();
                if (transportLabel == null) {
                    transportLabel = "OTHER";
                }
            } else {
                transportLabel = "OTHER";
            }
        } else {
            transportLabel = "NONE";
        }

        FreezableMap logData = new FreezableMap();
        logData.put("transport", transportLabel);
        logData.put("known", result.a != InternetState.UNKNOWN);
        logData.put("ready", result.a());
        if (selectedEntry != null) {
            logData.put("validated", selectedEntry.b);
        }
        FreezableMap logContext = logData.build();

        SessionTelemetry activeSession = VpnManager.pendingTracker;
        // The session hears about this status only while VpnManager.state.status.isActive()
        // holds.
        if (!VpnManager.state.status.isActive()) {
            activeSession = null;
        }
        if (activeSession != null) {
            Long networkId = null;
            if (selectedEntry != null) {
                Network activeNetwork = selectedEntry.a;
                if (activeNetwork != null) {
                    networkId = activeNetwork.getNetworkHandle();
                }
            }
            activeSession.onNetwork(logContext, networkId);
        }

        // Both comparisons use equals, so repeated calls with an unchanged status and label report
        // nothing.
        boolean shouldLog = !ObjectUtils.areEqual(this.lastStatus, result) || !ObjectUtils.areEqual(this.lastTransport, transportLabel);
        if (shouldLog) {
            InternetState unknownState = InternetState.UNKNOWN;
            String result2 = result.a() ? "success" : "blocked";
            String reason = result.a == unknownState ? "unknown" : "none";

            Map analyticsFields = MapUtils.mapOf(new ActiveNotification[]{
                    new ActiveNotification("stage", "network"),
                    new ActiveNotification("known", result.a != unknownState),
                    new ActiveNotification("internet_state", result.a.name()),
                    new ActiveNotification("ready", result.a()),
                    new ActiveNotification("result", result2),
                    new ActiveNotification("reason", reason),
                    new ActiveNotification("transport", transportLabel)
            });
            Map annotatedFields;
            // An attempt_id field is added only when the active session has a non-null attemptId.
            if (activeSession != null && activeSession.attemptId != null) {
                annotatedFields = Collections.singletonMap("attempt_id", activeSession.attemptId);
            } else {
                annotatedFields = EmptyHolder.c;
            }
            Analytics.track("physical_network", MapsKt.plus(analyticsFields, annotatedFields));
            this.lastStatus = result;
            this.lastTransport = transportLabel;
        }

        return result;
    }

    /**
     * Builds one NetworkEntry per tracked network, under the networkInfos lock so both maps are
     * read consistently. On API 31 and later with a preferred network, all other networks are
     * skipped. The entries are then ordered with NetworkComparator through G0.
     */
    public final List collectNetworks() {
        List networks;
        synchronized (this.networkInfos) {
            LinkedHashMap filtered = new LinkedHashMap();
            for (Map.Entry candidate : (Set<Map.Entry>) this.networkInfos.entrySet()) {
                Network network = (Network) candidate.getKey();
                boolean preferred = Build.VERSION.SDK_INT >= 31;
                if (!(preferred && this.hasPreferredNetwork && !ObjectUtils.areEqual(network, this.preferredNetwork))) {
                    filtered.put(candidate.getKey(), candidate.getValue());
                }
            }

            ArrayList transports = new ArrayList(filtered.size());
            for (Map.Entry candidate : (Set<Map.Entry>) filtered.entrySet()) {
                Network network = (Network) candidate.getKey();
                NetworkCapabilitiesSnapshot caps = (NetworkCapabilitiesSnapshot) candidate.getValue();
                LinkProperties linkProperties = (LinkProperties) this.linkProperties.get(network);
                boolean metered = caps != null && caps.c && caps.d;
                boolean validated = caps != null && caps.e;
                // Stays null when no LinkProperties are stored or the route list is empty; false
                // means routes exist but none of them is a default route.
                Boolean hasDefaultRoute = null;
                if (linkProperties != null) {
                    List<RouteInfo> routes = linkProperties.getRoutes();
                    if (routes != null && !routes.isEmpty()) {
                        boolean found = false;
                        for (RouteInfo route : routes) {
                            if (route.isDefaultRoute()) {
                                found = true;
                                break;
                            }
                        }
                        hasDefaultRoute = found;
                    }
                }
                // A network with both flags set is classed as Wi-Fi.
                TransportType transport = caps != null && caps.a
                        ? TransportType.WIFI
                        : caps != null && caps.b
                        ? TransportType.CELLULAR
                        : TransportType.OTHER;
                Object entryValue = new NetworkEntry(network, metered, validated, hasDefaultRoute, transport);
                transports.add(entryValue);
            }

            networks = CollectionsKt.sortedWith(transports, new NetworkComparator(6));
        }

        return networks;
    }

    /**
     * Returns null for networks missing from the snapshot or whose snapshot has c false; otherwise
     * a NetworkSnapshot of the handle and transport.
     */
    public final NetworkSnapshot getNetworkInfo(Network network) {
        NetworkCapabilitiesSnapshot capabilities;
        synchronized (this.networkInfos) {
            capabilities = (NetworkCapabilitiesSnapshot) this.networkInfos.get(network);
        }

        if (capabilities == null || !capabilities.c) {
            return null;
        } else {
            TransportType transport = capabilities.a
                    ? TransportType.WIFI
                    : capabilities.b
                    ? TransportType.CELLULAR
                    : TransportType.OTHER;

            return new NetworkSnapshot(network.getNetworkHandle(), transport);
        }
    }

    /**
     * Replaces the snapshot with the platform's current view. It keeps only networks whose handles
     * NetworkTrackerState.a accepts, and keeps the previous preferred network while it survives,
     * otherwise takes the active network if present. The platform is queried without holding the
     * networkInfos lock; the results are installed under it. onNetworkChanged runs only when
     * something differs.
     */
    public final synchronized void refreshNetworks() {
        long previousGeneration;
        synchronized (this.networkInfos) {
            // The provider's version is read before the platform is queried and then passed back into
            // NetworkTrackerState.a together with the new handles.
            previousGeneration = this.snapshotProvider.version;
        }

        try {
            LinkedHashMap updatedNetworks = new LinkedHashMap();
            LinkedHashMap updatedLinkProperties = new LinkedHashMap();

            Network defaultNetwork = this.connectivityManager.getActiveNetwork();
            Network[] allNetworks = this.connectivityManager.getAllNetworks();
            int n = allNetworks.length;

            for (int index = 0; index < n; index++) {
                Network network = allNetworks[index];
                NetworkCapabilitiesSnapshot networkInfo;
                NetworkCapabilities capabilities = this.connectivityManager.getNetworkCapabilities(network);

                // Networks with VPN transport, or lacking NOT_VPN or INTERNET, are dropped,
                // matching the callback request in register.
                if (capabilities != null
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

                    networkInfo = new NetworkCapabilitiesSnapshot(
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR),
                            true,
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
                                    || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                    );

                    updatedNetworks.put(network, networkInfo);
                    LinkProperties linkProps = this.connectivityManager.getLinkProperties(network);
                    if (linkProps != null) {
                        updatedLinkProperties.put(network, linkProps);
                    }
                }
            }

            boolean changed;
            synchronized (this.networkInfos) {
                NetworkTrackerState localProvider = this.snapshotProvider;
                boolean hasMissingNetwork = defaultNetwork == null;

                LinkedHashSet handles = new LinkedHashSet();
                for (Network candidate : (Iterable<Network>) updatedNetworks.keySet()) {
                    handles.add(candidate.getNetworkHandle());
                }
                SnapshotResult probeStats = localProvider.a(previousGeneration, handles, hasMissingNetwork);

                // A null result returns with all state untouched and no change notification.
                if (probeStats == null) {
                    return;
                }

                Iterator iteratorCandidates = updatedNetworks.keySet().iterator();

                while (iteratorCandidates.hasNext()) {
                    Network network = (Network) iteratorCandidates.next();
                    if (!probeStats.a.contains(network.getNetworkHandle())) {
                        iteratorCandidates.remove();
                    }
                }

                // Link properties are kept only for networks that survived the handle filter.
                updatedLinkProperties.keySet().retainAll(updatedNetworks.keySet());

                Network localPreferred = this.preferredNetwork;
                if (localPreferred != null) {
                    boolean contains = updatedNetworks.containsKey(localPreferred);
                    localPreferred = contains ? localPreferred : null;
                }

                Network preferredNetwork;
                if (localPreferred != null) {
                    preferredNetwork = localPreferred;
                } else {
                    if (defaultNetwork != null) {
                        boolean hasDefault = updatedNetworks.containsKey(defaultNetwork);
                        preferredNetwork = hasDefault ? defaultNetwork : null;
                    } else {
                        preferredNetwork = null;
                    }
                }

                // A set hasPreferredNetwork with no preferred network left counts as a change,
                // because the flag is cleared below.
                changed = !ObjectUtils.areEqual(this.networkInfos, updatedNetworks)
                        || !ObjectUtils.areEqual(this.linkProperties, updatedLinkProperties)
                        || this.hasUnvalidatedNetwork != probeStats.b
                        || !ObjectUtils.areEqual(this.preferredNetwork, preferredNetwork)
                        || (this.hasPreferredNetwork && preferredNetwork == null);

                // The maps are cleared and refilled rather than replaced, because networkInfos is
                // the lock object other methods synchronize on.
                this.networkInfos.clear();
                this.networkInfos.putAll(updatedNetworks);
                this.linkProperties.clear();
                this.linkProperties.putAll(updatedLinkProperties);
                this.hasUnvalidatedNetwork = probeStats.b;
                this.preferredNetwork = preferredNetwork;
                if (preferredNetwork == null) {
                    this.hasPreferredNetwork = false;
                }
            }

            if (changed) {
                onNetworkChanged(null);
            }
        } catch (RuntimeException e) {
            // Reached for example when ConnectivityManager throws; hasUnvalidatedNetwork is
            // cleared, with a change notification only if it was set.
            if (this.hasUnvalidatedNetwork) {
                this.hasUnvalidatedNetwork = false;
                onNetworkChanged(null);
            }
        }
    }

    /**
     * Throws VpnException unless the current status satisfies a(), and posts a refresh first so
     * a later call may succeed. OFFLINE gives NO_INTERNET; every other failing state, including
     * UNKNOWN, gives INTERNET_UNVERIFIED.
     */
    public final synchronized void requireInternet() {
        NetworkStatus networkStatus = this.updateStatus();
        if (!networkStatus.a()) {
            this.handler.post(
                    new RefreshTask(this, 0)
            );
        }

        if (!networkStatus.a()) {
            InternetState internetState = networkStatus.a;
            InternetState offline = InternetState.OFFLINE;
            throw new VpnException(
                    internetState == offline ? "NO_INTERNET" : "INTERNET_UNVERIFIED",
                    internetState == offline ? "Нет интернета" : "Не удалось проверить подключение к интернету",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    252
            );
        }
    }

    /**
     * Returns ConnectionInfo with the selected snapshot, a flag requiring snapshot field d plus a
     * usable DNS server, and an allow flag. When there is no network, the allow flag holds only if
     * hasUnvalidatedNetwork is set and the monitor is not settling; outside the preferred-network
     * case it also needs an empty snapshot. When a network is selected, the allow flag is always
     * true.
     */
    public final ConnectionInfo snapshot() {
        boolean allowAction;
        if (Build.VERSION.SDK_INT >= 31 && this.hasPreferredNetwork && this.preferredNetwork == null) {
            allowAction = this.hasUnvalidatedNetwork && !this.settling;
            return new ConnectionInfo(null, false, allowAction);
        } else {
            Network selectedNetwork = this.selectNetwork();
            NetworkSnapshot networkInfo = selectedNetwork != null ? this.getNetworkInfo(selectedNetwork) : null;
            LinkedHashMap infos = this.networkInfos;

            boolean hasDns;
            boolean isValidated;
            if (networkInfo == null) {
                boolean empty;
                synchronized (infos) {
                    empty = this.networkInfos.isEmpty();
                }
                allowAction = this.hasUnvalidatedNetwork && empty && !this.settling;
                return new ConnectionInfo(null, false, allowAction);
            } else {
                synchronized (infos) {
                    NetworkCapabilitiesSnapshot caps = (NetworkCapabilitiesSnapshot) this.networkInfos.get(selectedNetwork);
                    isValidated = caps != null && caps.d;
                }

                Object it;
                synchronized (this.networkInfos) {
                    it = this.linkProperties.get(selectedNetwork);
                }

                // Scoped addresses (with '%') do not count as usable DNS servers
                hasDns = false;
                if (it != null) {
                    Object dnsIterable = ((LinkProperties) it).getDnsServers();
                    if (dnsIterable != null) {
                        for (Object item : (Iterable) dnsIterable) {
                            String address = ((InetAddress) item).getHostAddress();
                            // Example: fe80::1%wlan0 is skipped, and the first address without '%'
                            // ends the search.
                            hasDns = address != null && !StringUtils.contains(address, '%');
                            if (hasDns) break;
                        }
                    }
                }

                return new ConnectionInfo(networkInfo, isValidated && hasDns, true);
            }
        }
    }
}
