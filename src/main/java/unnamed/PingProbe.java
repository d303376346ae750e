/*
 * Runs a health check over a list of servers in batches. Each batch is first TCP-probed on a
 * three-thread pool. Reachable servers then have their links converted to JSON configs through
 * CoreBridge, and those configs are pinged together in one "pingBatch" bridge request unless the
 * manual skip-ping case applies. Per-server progress lives in a states map that the listener
 * receives before and after every batch, while per-step timings accumulate in a latencies map
 * keyed by server id and step kind. Each outcome is appended through addResult, which attaches the
 * server's latency map and reports failures to the thread's SessionTelemetry.
 */
package unnamed;

import android.net.Network;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

public final class PingProbe {
    /**
     * Shared by all instances; it supplies the score stored in each final ServerHealth: failureScore
     * for unavailable or error outcomes, successScore for available or skipped ones.
     */
    public static final ServerScoring SCORER = ServerScoring.INSTANCE;
    public static final LinkedHashMap CACHE = new LinkedHashMap<>();
    /**
     * When true, enables the skip-ping path in probeAll and is handed to TraceRecorder.
     */
    public final boolean strict;

    public PingProbe(boolean strict) {
        this.strict = strict;
    }

    /**
     * Appends one final result for a server and, if it failed, tells the reporter. It must run
     * after the latency recording for that server's last step, since the result carries the
     * server's latency map as it stands at this call.
     */
    public static final void addResult(ArrayList results, LinkedHashMap latencies, SessionTelemetry reporter,
            LinkedHashMap startTimes, ServerCandidate result) {
        Server server = result.server;
        // A missing entry means no timing was recorded for the server; the result then gets
        // EmptyMapHolder.INSTANCE instead of null.
        Map serverLatencies = (Map) latencies.get(server.id);
        Long elapsedMs = null;
        Map latenciesCopy;
        if (serverLatencies != null) {
            latenciesCopy = MapHelpers.copyOf(serverLatencies);
        } else {
            latenciesCopy = null;
        }
        results.add(ServerCandidate.copy(result, null, null,
                latenciesCopy == null ? EmptyMapHolder.INSTANCE : latenciesCopy, 15));
        VpnException error = result.error;
        if (error != null && reporter != null) {
            String serverId = server.id;
            // The reporter always receives a non-null reason: the error's "reason" detail, or
            // "UNKNOWN".
            String reason = (String) error.details().get("reason");
            if (reason == null) {
                reason = "UNKNOWN";
            }
            // elapsedMs stays null when no start time was stored for this server.
            Number probeStart = (Long) startTimes.get(server.id);
            if (probeStart != null) {
                // Elapsed time is clamped at zero before nanoseconds become milliseconds; for
                // example, a start 1,750,000,000 ns ago reports 1750 ms.
                long elapsed = System.nanoTime() - probeStart.longValue();
                elapsedMs = (elapsed < 0L ? 0L : elapsed) / 1000000L;
            }
            reporter.reportFailure(serverId, reason, elapsedMs);
        }
    }

    /**
     * Stores one timing entry per server and step kind ("tcp", "config" or "ping" in probeAll); a
     * second call with the same kind replaces the earlier entry.
     */
    public static final void recordLatency(LinkedHashMap latencies, Server server, String kind, long startNanos,
            boolean success, ErrorCode code, Long elapsedMs) {
        String serverId = server.id;
        Object entries = latencies.get(serverId);
        // The per-server map is created on first use, so callers need not set it up.
        if (entries == null) {
            entries = new LinkedHashMap<>();
            latencies.put(serverId, entries);
        }
        Map kindLatencies = (Map) entries;
        ThreadLocal reporterSlot = SessionTelemetry.CURRENT;
        long elapsed;
        // An explicit elapsedMs wins; otherwise time is measured from startNanos and clamped at
        // zero, e.g. a start 2,500,000 ns ago gives 2 ms after integer division.
        if (elapsedMs != null) {
            elapsed = elapsedMs;
        } else {
            long sinceStart = System.nanoTime() - startNanos;
            elapsed = (sinceStart < 0L ? 0L : sinceStart) / 1000000L;
        }
        // the last flag marks timeouts
        kindLatencies.put(kind, ValueHelpers.latencyEntry(elapsed, success,
                CollectionJoiner.contains(ArraysJVM.asList(new ErrorCode[]{ErrorCode.TCP_TIMEOUT, ErrorCode.PING_TIMEOUT}), code)));
    }

    /**
     * Bit 0x20 of mask drops the error code before recording. probeAll passes 96 (bit set) after a
     * successful config conversion, so no code is stored, and 64 (bit clear) on failures, so the
     * code is kept.
     */
    public static void recordLatencyDefaulted(LinkedHashMap latencies, Server server, String kind, long startNanos,
            boolean success, ErrorCode code, int mask) {
        recordLatency(latencies, server, kind, startNanos, success, (mask & 0x20) != 0 ? null : code, null);
    }

    /**
     * Returns results in the order produced: within each batch, TCP and config failures appear as
     * met in batch order, then the ping or skip results for the converted servers. A
     * VpnException propagates unless the cancellation case in the catch block below applies.
     */
    public final ArrayList probeAll(List servers, Network network, long attemptId, String mode, String pingMode,
            ConnectBudget deadline, Callback listener) {
        int serverCount = servers.size();
        boolean strict = this.strict;
        // a single manually chosen server may skip the ping preflight
        boolean skipPing = strict && mode.equals("manual") && serverCount == 1 && pingMode.equals("skip_ping");
        TraceRecorder events = new TraceRecorder(strict, (Function1) new DispatchFunction(17));
        long startedAt = events.elapsedNanos();
        TraceRecorder.logEventWithDefaults(events, ProbeStage.STARTED, ProbeType.HEALTH_CHECK, startedAt, servers.size(),
                null, null, 112);
        ArrayList results = new ArrayList<>();
        SessionTelemetry reporter = (SessionTelemetry) SessionTelemetry.CURRENT.get();
        LinkedHashMap latencies = new LinkedHashMap<>();
        LinkedHashMap startTimes = new LinkedHashMap<>();
        // The map is presized for all servers, so every id starts with a blank ServerHealth before
        // any batch runs.
        int capacity = ValueHelpers.coerceCapacity(
                MapSizing.capacityFor(CollectionUtilsKt.collectionSizeOrDefault(servers, 10)));
        Map initialStates = new LinkedHashMap<>(capacity);
        for (Server server : (Iterable<Server>) servers) {
            ActiveNotification entry = PairFactory.of(server.getId(), new ServerHealth(null, null, 0, 15));
            initialStates.put(entry.first, entry.second);
        }
        // states is updated in place, and the listener is always handed MapHelpers.copyOf(states)
        // rather than the live map.
        Map states = MapHelpers.toMutableMap(initialStates);
        // There are only three worker threads, so a batch larger than three queues its extra
        // probes, and queued probes still count against the same three-second windows.
        ExecutorService executor = Executors.newFixedThreadPool(3);
        try {
            // Each element is used as a List of servers, one batch per element, and batches are
            // processed strictly one after another.
            ArrayList batches = new ArrayList(CollectionsKt.chunked(servers, 3));
            int batchCount = batches.size();
            for (int batchIndex = 0; batchIndex < batchCount; batchIndex++) {
                List batch = (List) batches.get(batchIndex);
                // Called with the same attemptId before each batch, before each server's wait,
                // after the conversions and after each batch.
                VpnManager.ensureSession(attemptId);
                if (deadline != null) {
                    deadline.remainingNanos();
                }
                for (Object item : batch) {
                    // Every server in the batch is marked "checking" before the listener is told,
                    // so the listener sees the whole batch start at once.
                    states.put(((Server) item).getId(), new ServerHealth("checking", null, 0, 14));
                }
                listener.invoke(MapHelpers.copyOf(states));
                for (Server server : (List<Server>) batch) {
                    // Start times are taken before submission; they feed both the timeout path
                    // below and addResult's elapsed time for the reporter.
                    startTimes.put(server.getId(), System.nanoTime());
                    if (reporter != null) {
                        reporter.start(server.getId());
                    }
                }
                ArrayList futures = new ArrayList<>(CollectionUtilsKt.collectionSizeOrDefault(batch, 10));
                for (Server server : (Iterable<Server>) batch) {
                    // Probes run concurrently, but their outcomes are collected below strictly in
                    // batch order.
                    futures.add(executor.submit(new ProbeTask(1, events, network, server)));
                }
                // Each window is computed after all submissions, so the windows end at nearly the
                // same moment and the batch waits about three seconds in total, not three per
                // server. If the first future takes 2.5 s, the second may wait only about 0.5 s
                // more.
                ArrayList deadlines = new ArrayList<>(CollectionUtilsKt.collectionSizeOrDefault(futures, 10));
                int futureCount = futures.size();
                for (int i = 0; i < futureCount; i++) {
                    // each probe gets three seconds from now
                    deadlines.add(Long.valueOf(System.nanoTime() + 3000000000L));
                }
                ArrayList converted = new ArrayList<>();
                int batchSize = batch.size();
                for (int index = 0; index < batchSize; index++) {
                    VpnManager.ensureSession(attemptId);
                    Server server = (Server) batch.get(index);
                    ProbeOutcome outcome;
                    try {
                        Future future = (Future) futures.get(index);
                        // The wait is the smaller of the probe's own window and the overall
                        // deadline, and never below 1 ns, so future.get always gets a positive
                        // timeout.
                        long remaining = Math.max(1L,
                                ((Number) deadlines.get(index)).longValue() - System.nanoTime());
                        long deadlineRemaining;
                        if (deadline != null) {
                            deadlineRemaining = deadline.remainingNanos();
                        } else {
                            // Without a deadline, only the three-second window limits the wait.
                            deadlineRemaining = Long.MAX_VALUE;
                        }
                        outcome = (ProbeOutcome) future.get(Math.min(remaining, deadlineRemaining), TimeUnit.NANOSECONDS);
                    } catch (Exception e) {
                        if (e instanceof InterruptedException) {
                            Thread.currentThread().interrupt();
                            throw new CancellationException();
                        }
                        ((Future) futures.get(index)).cancel(true);
                        // Any other failure here, timeouts included, cancels the future with
                        // interruption and becomes a failed outcome whose elapsed time is clamped
                        // at zero.
                        long probeStart = ((Number) MapHelpers.getValue(server.getId(), startTimes)).longValue();
                        VpnException failure = WireCodec.toPreflightError(e);
                        long elapsed = System.nanoTime() - probeStart;
                        if (elapsed < 0L) {
                            elapsed = 0L;
                        }
                        outcome = new ProbeOutcome(Long.valueOf(probeStart), failure, Long.valueOf(elapsed / 1000000L));
                    }
                    // Both paths are handled alike from here: outcome.latency is read as the
                    // probe's start in nanos, and startedAt() as the elapsed milliseconds recorded
                    // for "tcp".
                    VpnException tcpError = (VpnException) outcome.error;
                    Number probeStart = outcome.latency;
                    boolean reachable = outcome.error == null;
                    recordLatency(latencies, server, "tcp", probeStart.longValue(), reachable,
                            tcpError != null ? tcpError.origin : null, (Long) outcome.startedAt());
                    TraceRecorder.logEventWithDefaults(events, ProbeStage.TCP_COMPLETED, ProbeType.TCP,
                            probeStart.longValue(), 1, reachable, tcpError != null ? tcpError.origin : null, 64);
                    // An unreachable server is finished here as "unavailable" and skips config
                    // conversion and ping.
                    if (!reachable) {
                        TraceRecorder.logEventWithDefaults(events, ProbeStage.FAILED, ProbeType.TCP, probeStart.longValue(),
                                1, Boolean.FALSE, tcpError != null ? tcpError.origin : null, 64);
                        Long checkedAt = System.currentTimeMillis();
                        ServerHealth state = new ServerHealth("unavailable", checkedAt, SCORER.failureScore(server), 2);
                        addResult(results, latencies, reporter, startTimes,
                                new ServerCandidate(server, null, state, tcpError, 16));
                        states.put(server.getId(), state);
                        continue;
                    }
                    // Conversion is timed with the events clock; the resulting (server, config)
                    // pair is kept for the ping step.
                    long convertStart = events.elapsedNanos();
                    try {
                        converted.add(PairFactory.of(server, CoreBridge.forServer(server.getLink())));
                        recordLatencyDefaulted(latencies, server, "config", convertStart, true, null, 96);
                        TraceRecorder.logEventWithDefaults(events, ProbeStage.CONFIG_CONVERTED, ProbeType.CONFIG,
                                convertStart, 1, Boolean.TRUE, null, 96);
                    } catch (Exception e) {
                        // Cancellation is rethrown rather than treated as a config error; since it
                        // is not a VpnException, it also passes the outer handler, and only the
                        // finally block runs.
                        if (e instanceof CancellationException) {
                            throw (CancellationException) e;
                        }
                        VpnException checkError = e instanceof VpnException ? (VpnException) e : null;
                        ErrorCode code;
                        // A non-VpnException, or one without a code, is recorded as
                        // ErrorCode.UNKNOWN.
                        if (checkError == null || (code = checkError.origin) == null) {
                            code = ErrorCode.UNKNOWN;
                        }
                        recordLatencyDefaulted(latencies, server, "config", convertStart, false, code, 64);
                        TraceRecorder.logEventWithDefaults(events, ProbeStage.CONFIG_CONVERTED, ProbeType.CONFIG,
                                convertStart, 1, Boolean.FALSE, code, 64);
                        TraceRecorder.logEventWithDefaults(events, ProbeStage.FAILED, ProbeType.CONFIG, convertStart, 1,
                                Boolean.FALSE, code, 64);
                        Long checkedAt = System.currentTimeMillis();
                        ServerHealth state = new ServerHealth("error", checkedAt, SCORER.failureScore(server), 2);
                        VpnException failure = checkError;
                        // When the exception was not a VpnException, a new one is built from the
                        // code, so the result always carries an error.
                        if (failure == null) {
                            failure = CoreBridge.create(code, null, null, 6);
                        }
                        // The stage is filled only when the thrower left it unset, so an existing
                        // stage is kept.
                        if (failure.step == null) {
                            failure.step = "CONFIG";
                        }
                        addResult(results, latencies, reporter, startTimes,
                                new ServerCandidate(server, null, state, failure, 16));
                        states.put(server.getId(), state);
                    }
                }
                VpnManager.ensureSession(attemptId);
                if (deadline != null) {
                    deadline.remainingNanos();
                }
                // In the skip case, converted servers are finished as "preflight_skipped" with
                // their config and a success score, and no ping request is sent.
                if (skipPing && !converted.isEmpty()) {
                    int convertedCount = converted.size();
                    for (int i = 0; i < convertedCount; i++) {
                        ActiveNotification entry = (ActiveNotification) converted.get(i);
                        Server skipped = (Server) entry.first;
                        JSONObject config = (JSONObject) entry.second;
                        Long checkedAt = System.currentTimeMillis();
                        ServerHealth state = new ServerHealth("preflight_skipped", checkedAt, SCORER.successScore(skipped), 2);
                        addResult(results, latencies, reporter, startTimes,
                                new ServerCandidate(skipped, config, state, null, 24));
                        states.put(skipped.getId(), state);
                    }
                    TraceRecorder.logEventWithDefaults(events, ProbeStage.SKIPPED, ProbeType.PING, events.elapsedNanos(),
                            converted.size(), null, null, 112);
                } else if (!converted.isEmpty()) {
                    long pingStart = events.elapsedNanos();
                    // batchResult tracks how far the ping request got (INVOKE, then RESULTS, then
                    // ITEM), so a failure at any point is logged with the last stage reached.
                    BatchResult batchResult = new BatchResult(BatchErrorCode.BRIDGE_ERROR, BatchStage.INVOKE, null, null,
                            null, null, 252);
                    TraceRecorder.logEventWithDefaults(events, ProbeStage.PING_STARTED, ProbeType.PING, pingStart,
                            converted.size(), null, null, 112);
                    try {
                        ArrayList requests = new ArrayList<>(CollectionUtilsKt.collectionSizeOrDefault(converted, 10));
                        int convertedCount = converted.size();
                        for (int i = 0; i < convertedCount; i++) {
                            // Each request wraps the config's outbound list as an object with an
                            // "outbounds" array, serialized to a string under "xrayJson".
                            JSONObject config = (JSONObject) ((ActiveNotification) converted.get(i)).second;
                            Iterable outbounds = (Iterable) JsonLists.toList(config);
                            requests.add(MapUtilsKt.toJson(PairFactory.of("xrayJson",
                                    MapUtilsKt.toJson(PairFactory.of("outbounds", MapUtilsKt.toArray(outbounds))).toString())));
                        }
                        ActiveNotification configsEntry = PairFactory.of("configs", MapUtilsKt.toArray(requests));
                        int timeoutSeconds;
                        // The timeout is the whole seconds left on the deadline, at least 1 and
                        // capped at 5 below: 2.7 s left gives 2, 0.4 s gives 1, 12 s gives 5. With
                        // no deadline it is 5.
                        if (deadline != null) {
                            long remainingSeconds = deadline.remainingNanos() / 1000000000L;
                            if (remainingSeconds < 1L) {
                                remainingSeconds = 1L;
                            }
                            timeoutSeconds = (int) remainingSeconds;
                        } else {
                            timeoutSeconds = 5;
                        }
                        ActiveNotification timeoutEntry = PairFactory.of("timeout", Math.min(5, timeoutSeconds));
                        JSONArray array = CoreBridge.request("pingBatch", MapUtilsKt.toJson(configsEntry, timeoutEntry,
                                PairFactory.of("url", "https://www.gstatic.com/generate_204"))).optJSONArray("results");
                        batchResult = new BatchResult(BatchErrorCode.RESPONSE_FORMAT, BatchStage.RESULTS, Boolean.TRUE,
                                array != null, array != null ? Integer.valueOf(array.length()) : null, null, 224);
                        // A missing "results" array, or one whose length differs from the number
                        // of configs, fails the whole batch, because results are matched to
                        // servers by index.
                        if (array == null) {
                            throw CoreBridge.create(ErrorCode.UNKNOWN, null, null, 6);
                        }
                        if (array.length() != converted.size()) {
                            throw CoreBridge.create(ErrorCode.UNKNOWN, null, null, 6);
                        }
                        batchResult = BatchResult.copy(batchResult, null, BatchStage.ITEM, null, null, null, 253);
                        int resultCount = converted.size();
                        ArrayList items = new ArrayList<>(resultCount);
                        // Validation pass: getBoolean and getLong throw on missing or mistyped
                        // fields, so one bad item fails the batch before any ping result is
                        // recorded for any of its servers.
                        for (int i = 0; i < resultCount; i++) {
                            JSONObject item = array.getJSONObject(i);
                            // fail early on malformed items
                            item.getBoolean("success");
                            // delay is required when the item succeeded, and its type is checked
                            // whenever it is present.
                            if (item.getBoolean("success") || item.has("delay")) {
                                item.getLong("delay");
                            }
                            items.add(item);
                        }
                        int itemCount = converted.size();
                        // Second pass: item i belongs to converted.get(i).
                        for (int i = 0; i < itemCount; i++) {
                            JSONObject item = (JSONObject) items.get(i);
                            boolean success = item.optBoolean("success");
                            Long delay = item.has("delay") ? Long.valueOf(item.getLong("delay")) : null;
                            BatchErrorCode itemCode = success ? BatchErrorCode.NONE : BatchErrorCode.ITEM_ERROR;
                            String itemError = item.optString("error");
                            BatchResult itemResult = BatchResult.copy(batchResult, itemCode, BatchStage.COMPLETE, success,
                                    delay, Sanitizer.sanitize(itemError), 28);
                            ErrorCode pingError;
                            if (success) {
                                pingError = null;
                            } else {
                                // The failure code is derived from the item's error text, its
                                // delay and the host of the ping URL.
                                pingError = WireCodec.classifyPingError(ProbeType.PING, item.optString("error"), delay,
                                        new URI("https://www.gstatic.com/generate_204").getHost());
                            }
                            ActiveNotification entry = (ActiveNotification) converted.get(i);
                            Server pinged = (Server) entry.first;
                            recordLatencyDefaulted(latencies, pinged, "ping", pingStart, success, pingError, 64);
                            events.logEvent(ProbeStage.PING_COMPLETED, ProbeType.PING, pingStart, 1, success, pingError,
                                    itemResult);
                            if (!success) {
                                events.logEvent(ProbeStage.FAILED, ProbeType.PING, pingStart, 1, Boolean.FALSE, pingError,
                                        itemResult);
                            }
                            // A negative delay on a successful item is stored as no latency, while
                            // the status still reads "available".
                            Long latency;
                            if (success) {
                                long measured = item.getLong("delay");
                                latency = measured;
                                if (measured < 0L) {
                                    latency = null;
                                }
                            } else {
                                latency = null;
                            }
                            String status = success ? "available" : "unavailable";
                            Long checkedAt = System.currentTimeMillis();
                            int score;
                            if (!success) {
                                score = SCORER.failureScore(pinged);
                            } else {
                                score = SCORER.successScore(pinged);
                            }
                            ServerHealth state = new ServerHealth(status, latency, checkedAt, score);
                            JSONObject config = (JSONObject) entry.second;
                            VpnException failure;
                            if (!success) {
                                // The error carries the ping code, this item's batch details and
                                // stage "PING".
                                failure = new VpnException("VPN_PREFLIGHT_FAILED",
                                        "Предварительная проверка сервера не пройдена (" + pingError + ")", pingError,
                                        itemResult, "PING", null, null, null, 224);
                            } else {
                                failure = null;
                            }
                            addResult(results, latencies, reporter, startTimes,
                                    new ServerCandidate(pinged, config, state, failure, 16));
                            states.put(pinged.getId(), state);
                        }
                    } catch (Exception e) {
                        // As in the config step, cancellation is rethrown. Any other failure,
                        // including JSON errors from the validation pass, marks every converted
                        // server of the batch as "error".
                        if (e instanceof CancellationException) {
                            throw (CancellationException) e;
                        }
                        VpnException checkError = e instanceof VpnException ? (VpnException) e : null;
                        ErrorCode code;
                        if (checkError == null || (code = checkError.origin) == null) {
                            code = ErrorCode.UNKNOWN;
                        }
                        BatchResult failedBatch;
                        // Batch details come from the exception if it carries them; otherwise they
                        // come from the stage batchResult had reached.
                        if (checkError == null || (failedBatch = checkError.batchResult()) == null) {
                            failedBatch = batchResult;
                        }
                        events.logEvent(ProbeStage.PING_COMPLETED, ProbeType.PING, pingStart, converted.size(), Boolean.FALSE,
                                code, failedBatch);
                        events.logEvent(ProbeStage.FAILED, ProbeType.PING, pingStart, converted.size(), Boolean.FALSE, code,
                                failedBatch);
                        int convertedCount = converted.size();
                        for (int i = 0; i < convertedCount; i++) {
                            ActiveNotification entry = (ActiveNotification) converted.get(i);
                            Server pinged = (Server) entry.first;
                            JSONObject config = (JSONObject) entry.second;
                            recordLatencyDefaulted(latencies, pinged, "ping", pingStart, false, code, 64);
                            Long checkedAt = System.currentTimeMillis();
                            ServerHealth state = new ServerHealth("error", checkedAt, SCORER.failureScore(pinged), 2);
                            VpnException failure = new VpnException("VPN_PREFLIGHT_FAILED",
                                    "Предварительная проверка сервера не пройдена (" + code + ")", code, failedBatch,
                                    "PING", null, null, null, 224);
                            addResult(results, latencies, reporter, startTimes,
                                    new ServerCandidate(pinged, config, state, failure, 16));
                            states.put(pinged.getId(), state);
                        }
                    }
                }
                VpnManager.ensureSession(attemptId);
                // The listener gets the states after every batch, so it sees each batch finish
                // before the next one starts.
                listener.invoke(MapHelpers.copyOf(states));
            }
            return results;
        } catch (VpnException e) {
            // a cancelled run still returns its results once some server is available
            if (deadline != null && deadline.isCancelled() && !results.isEmpty()) {
                // Partial results are returned only if the deadline reports cancellation and at
                // least one result is "available"; otherwise the exception propagates.
                int resultCount = results.size();
                for (int i = 0; i < resultCount; i++) {
                    if (Equality.isEqual(((ServerCandidate) results.get(i)).state().status(), "available")) {
                        VpnManager.ensureSession(attemptId);
                        return results;
                    }
                }
            }
            throw e;
        } finally {
            // Runs on every exit path, interrupting probes still running and dropping queued ones.
            executor.shutdownNow();
        }
    }
}
