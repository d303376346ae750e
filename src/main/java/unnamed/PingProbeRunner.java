/*
 * Checks a list of VPN profiles in batches, in three phases: a parallel TCP probe on the given
 * network, conversion of each profile's config text through XrayBridge, and one "pingBatch" bridge
 * call for the profiles that converted. Outcomes become PreflightResult entries and
 * ConnectionStatus values in a status map keyed by tool config. The listener gets a snapshot of
 * that map after the batch is marked "checking" and again when the batch ends. Each phase outcome
 * is also written to a TraceRecorder, and successes and failures go into a history shared by all
 * runners. A CancellationException from any step ends the run, and the worker pool is shut down on
 * every exit.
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

public final class PingProbeRunner {
    /**
     * Shared by every runner and every run; recordSuccess and recordFailure take the profile and
     * return the int that each new ConnectionStatus carries.
     */
    public static final PingHistory pingHistory = new PingHistory(25);
    public static final LinkedHashMap resultCache = new LinkedHashMap<>();

    private static final String PREFLIGHT_FAILED_PREFIX = "\u041f\u0440\u0435\u0434\u0432\u0430\u0440\u0438\u0442\u0435\u043b\u044c\u043d\u0430\u044f \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0441\u0435\u0440\u0432\u0435\u0440\u0430 \u043d\u0435 \u043f\u0440\u043e\u0439\u0434\u0435\u043d\u0430 (";
    private static final String PING_URL = "https://www.gstatic.com/generate_204";
    /**
     * 3,000,000,000 ns, that is three seconds per TCP probe, counted from when the deadlines are
     * set.
     */
    private static final long TCP_TIMEOUT_NANOS = 3000000000L;

    /**
     * Passed to the TraceRecorder and required for the skip_ping shortcut.
     */
    public final boolean preflightEnabled;

    public PingProbeRunner(boolean preflightEnabled) {
        this.preflightEnabled = preflightEnabled;
    }

    /**
     * Results are appended in the order they are decided: within a batch, TCP and config failures
     * come first as each profile is reached, then the converted profiles. So the list is not in
     * input order. The generation is only handed to VpnController.cancelGeneration at step
     * boundaries. An InterruptedException while waiting on a probe becomes a
     * CancellationException.
     */
    public final ArrayList runPreflight(List profiles, Network network, long generation, String trigger, String mode, StatusListener listener) {
        // A single manually started check may skip the ping phase
        boolean skipPing = preflightEnabled && trigger.equals("manual") && profiles.size() == 1 && mode.equals("skip_ping");
        TraceRecorder recorder = new TraceRecorder(preflightEnabled, new TraceSink(11));
        long startedAt = recorder.elapsedNanos();
        // One STARTED event covers the whole run, with the profile count.
        TraceRecorder.recordWithDefaults(recorder, ProgressStage.STARTED, ProbeType.HEALTH_CHECK, startedAt, profiles.size(), null, null, 112);
        ArrayList results = new ArrayList<>();
        // Every profile starts with an empty status, so the listener sees all of them, including
        // profiles in later batches. The LinkedHashMap keeps the profile order for snapshots.
        Map initialStatuses = new LinkedHashMap<>(RangeUtils.coerceCapacity(MapSizing.capacityFor(IterableUtils.defaultSize(profiles, 10))));
        for (Object item : profiles) {
            ProfileKey profile = (ProfileKey) item;
            // Profiles sharing a tool config share one map entry; a later put overwrites the
            // earlier one.
            NetworkPair entry = PairFactory.of(profile.getToolConfig(), new ConnectionStatus(null, null, 0, 15));
            initialStatuses.put(entry.getFirst(), entry.getSecond());
        }
        // A mutable copy that each phase overwrites as profiles progress.
        Map statuses = MapUtils.toMutableMap(initialStatuses);
        // At most three probes run at once. Extra tasks in a batch wait in the queue, but their
        // deadline still starts when they are submitted.
        ExecutorService executor = Executors.newFixedThreadPool(3);
        try {
            ArrayList batches = CollectionUtils.toBatches(profiles);
            int batchCount = batches.size();
            for (int batchIndex = 0; batchIndex < batchCount; batchIndex++) {
                List batch = (List) batches.get(batchIndex);
                // Called with the run's generation at the start of each batch, before each
                // profile, before the ping phase and before the closing snapshot; generation has
                // no other use here.
                VpnController.cancelGeneration(generation);
                for (Object item : batch) {
                    // Batch members are marked "checking" before probing, so the first snapshot
                    // shows which profiles are in progress.
                    statuses.put(((ProfileKey) item).getToolConfig(), new ConnectionStatus("checking", null, 0, 14));
                }
                listener.invoke(MapUtils.snapshot(statuses));

                // TCP probes run in parallel, each with its own deadline
                ArrayList futures = new ArrayList<>(IterableUtils.defaultSize(batch, 10));
                for (Object item : batch) {
                    futures.add(executor.submit(new ProbeTask(1, recorder, network, (ProfileKey) item)));
                }
                ArrayList deadlines = new ArrayList<>(IterableUtils.defaultSize(futures, 10));
                // Taken once, after all submits; it becomes the start time recorded for any probe
                // that timed out or threw.
                long tcpSubmittedAt = recorder.elapsedNanos();
                for (int i = 0; i < futures.size(); i++) {
                    // All deadlines are set together, so they share one window of about three
                    // seconds rather than three seconds each. For example, if the first future
                    // takes 2.5 s, the second is waited on for only about 0.5 s more.
                    deadlines.add(Long.valueOf(System.nanoTime() + TCP_TIMEOUT_NANOS));
                }

                ArrayList converted = new ArrayList<>();
                int batchSize = batch.size();
                for (int i = 0; i < batchSize; i++) {
                    VpnController.cancelGeneration(generation);
                    ProfileKey profile = (ProfileKey) batch.get(i);
                    NetworkPair tcpResult;
                    try {
                        Future future = (Future) futures.get(i);
                        long remaining = ((Number) deadlines.get(i)).longValue() - System.nanoTime();
                        // Math.max keeps the timeout positive. After the shared deadline, a
                        // finished future is still collected and an unfinished one times out at
                        // once.
                        tcpResult = (NetworkPair) future.get(Math.max(1L, remaining), TimeUnit.NANOSECONDS);
                    } catch (Exception e) {
                        // The interrupt flag is kept set, and the run stops as cancelled instead
                        // of recording a probe failure.
                        if (e instanceof InterruptedException) {
                            Thread.currentThread().interrupt();
                            throw new CancellationException();
                        }
                        ((Future) futures.get(i)).cancel(true);
                        // The submit time is the recorder time taken when the deadlines were set.
                        Long submittedAt = tcpSubmittedAt;
                        tcpResult = new NetworkPair(submittedAt, ErrorMapper.fromException(e));
                    }

                    // A null second element means the probe passed; the first element is the
                    // probe's start time for the trace.
                    boolean tcpOk = tcpResult.getSecond() == null;
                    PreflightError tcpError = (PreflightError) tcpResult.getSecond();
                    FailureStage tcpFailure = tcpError != null ? tcpError.failureStage : null;
                    TraceRecorder.recordWithDefaults(recorder, ProgressStage.TCP_COMPLETED, ProbeType.TCP, ((Number) tcpResult.getFirst()).longValue(), 1, Boolean.valueOf(tcpOk), tcpFailure, 64);
                    if (!tcpOk) {
                        TraceRecorder.recordWithDefaults(recorder, ProgressStage.FAILED, ProbeType.TCP, ((Number) tcpResult.getFirst()).longValue(), 1, Boolean.FALSE, tcpFailure, 64);
                        // A failed probe ends this profile here: the failure goes into the shared
                        // history and the profile never reaches conversion or ping.
                        ConnectionStatus unavailable = new ConnectionStatus("unavailable", Long.valueOf(System.currentTimeMillis()), pingHistory.recordFailure(profile), 2);
                        results.add(new PreflightResult(profile, null, unavailable, tcpError));
                        statuses.put(profile.getToolConfig(), unavailable);
                        continue;
                    }

                    long configStart = recorder.elapsedNanos();
                    try {
                        // Each converted entry keeps the profile with its JSONObject, so ping
                        // results can be matched back by position.
                        NetworkPair convertedConfig = PairFactory.of(profile, XrayBridge.convertConfig(profile.getConfigText()));
                        converted.add(convertedConfig);
                        TraceRecorder.recordWithDefaults(recorder, ProgressStage.CONFIG_CONVERTED, ProbeType.CONFIG, configStart, 1, Boolean.TRUE, null, 96);
                    } catch (Exception e) {
                        // Cancellation passes through so it aborts the run instead of becoming a
                        // config error.
                        if (e instanceof CancellationException) {
                            throw (CancellationException) e;
                        }
                        // Only a PreflightError brings its own stage; any other exception is
                        // reported as FailureStage.UNKNOWN.
                        PreflightError configError = e instanceof PreflightError ? (PreflightError) e : null;
                        FailureStage stage = configError != null && configError.failureStage != null ? configError.failureStage : FailureStage.UNKNOWN;
                        TraceRecorder.recordWithDefaults(recorder, ProgressStage.CONFIG_CONVERTED, ProbeType.CONFIG, configStart, 1, Boolean.FALSE, stage, 64);
                        TraceRecorder.recordWithDefaults(recorder, ProgressStage.FAILED, ProbeType.CONFIG, configStart, 1, Boolean.FALSE, stage, 64);
                        ConnectionStatus errorStatus = new ConnectionStatus("error", Long.valueOf(System.currentTimeMillis()), pingHistory.recordFailure(profile), 2);
                        PreflightError reported = configError;
                        // For a cause that is not a PreflightError, a new error is built from the
                        // message prefix plus the stage in parentheses. Its stage name follows the
                        // ordinal: 0 or 1 gives "TCP", 2 gives "CONFIG", 3 to 6 give "PING", any
                        // other gives none.
                        if (reported == null) {
                            String message = PREFLIGHT_FAILED_PREFIX + stage + ")";
                            String stageName;
                            switch (stage.ordinal()) {
                                case 0:
                                case 1:
                                    stageName = "TCP";
                                    break;
                                case 2:
                                    stageName = "CONFIG";
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    stageName = "PING";
                                    break;
                                default:
                                    stageName = null;
                                    break;
                            }
                            reported = new PreflightError("VPN_PREFLIGHT_FAILED", message, stage, null, stageName);
                        }
                        // A built error without a stage name and a thrown PreflightError without
                        // one are both labelled "CONFIG". This writes the field on the caught
                        // exception object itself.
                        if (reported.stageName == null) {
                            reported.stageName = "CONFIG";
                        }
                        results.add(new PreflightResult(profile, null, errorStatus, reported));
                        statuses.put(profile.getToolConfig(), errorStatus);
                    }
                }

                VpnController.cancelGeneration(generation);
                // The shortcut marks each converted profile "preflight_skipped" and records it as
                // a success in history, returning its config without any ping.
                if (skipPing && !converted.isEmpty()) {
                    for (Object item : converted) {
                        NetworkPair pair = (NetworkPair) item;
                        ProfileKey profile = (ProfileKey) pair.first;
                        JSONObject config = (JSONObject) pair.second;
                        ConnectionStatus skipped = new ConnectionStatus("preflight_skipped", Long.valueOf(System.currentTimeMillis()), pingHistory.recordSuccess(profile), 2);
                        results.add(new PreflightResult(profile, config, skipped));
                        statuses.put(profile.getToolConfig(), skipped);
                    }
                    TraceRecorder.recordWithDefaults(recorder, ProgressStage.SKIPPED, ProbeType.PING, recorder.elapsedNanos(), converted.size(), null, null, 112);
                } else if (!converted.isEmpty()) {
                    // Diagnostics start as a bridge error in the invoke phase, so if the bridge
                    // call itself throws, the catch reports that state.
                    long pingStart = recorder.elapsedNanos();
                    BridgeDiagnostics diagnostics = new BridgeDiagnostics(DiagnosticCode.BRIDGE_ERROR, DiagnosticPhase.INVOKE, null, null, null, null, 252);
                    TraceRecorder.recordWithDefaults(recorder, ProgressStage.PING_STARTED, ProbeType.PING, pingStart, converted.size(), null, null, 112);
                    try {
                        ArrayList configs = new ArrayList<>(IterableUtils.defaultSize(converted, 10));
                        for (Object item : converted) {
                            JSONObject config = (JSONObject) ((NetworkPair) item).second;
                            // Each entry is {"xrayJson": text}, where text is the string form of
                            // an object holding only the config's outbounds. The bridge therefore
                            // receives the nested JSON as a string.
                            configs.add(JsonUtils.objectOf(PairFactory.of("xrayJson",
                                    JsonUtils.objectOf(PairFactory.of("outbounds",
                                            JsonUtils.arrayOf((Iterable) ConfigUtils.extractOutbounds(config)))).toString())));
                        }
                        NetworkPair[] request = new NetworkPair[3];
                        request[0] = PairFactory.of("configs", JsonUtils.arrayOf(configs));
                        request[1] = PairFactory.of("timeout", 5);
                        request[2] = PairFactory.of("url", PING_URL);
                        // optJSONArray gives null when "results" is missing or not an array; the
                        // check below handles that instead of throwing.
                        JSONArray pingResults = XrayBridge.call("pingBatch", JsonUtils.objectOf(request)).optJSONArray("results");
                        // Once a response arrives, diagnostics record the results phase, whether a
                        // results array was present and its length.
                        diagnostics = new BridgeDiagnostics(DiagnosticCode.RESPONSE_FORMAT, DiagnosticPhase.RESULTS, Boolean.TRUE,
                                Boolean.valueOf(pingResults != null), pingResults != null ? Integer.valueOf(pingResults.length()) : null, null, 224);
                        // Results are matched to profiles by position, so any count mismatch fails
                        // the whole batch with stage UNKNOWN. For example, three converted
                        // profiles and two results mark all three as "error" in the catch.
                        if (pingResults == null || pingResults.length() != converted.size()) {
                            FailureStage stage = FailureStage.UNKNOWN;
                            throw new PreflightError("VPN_PREFLIGHT_FAILED", PREFLIGHT_FAILED_PREFIX + stage + ")", stage, null, null);
                        }
                        diagnostics = BridgeDiagnostics.copy(diagnostics, null, DiagnosticPhase.ITEM, null, null, null, 253);

                        // Validate every result before any of them is applied
                        int resultCount = converted.size();
                        ArrayList items = new ArrayList<>(resultCount);
                        for (int i = 0; i < resultCount; i++) {
                            JSONObject jsonObject = pingResults.getJSONObject(i);
                            jsonObject.getBoolean("success");
                            if (jsonObject.getBoolean("success") || jsonObject.has("delay")) {
                                jsonObject.getLong("delay");
                            }
                            items.add(jsonObject);
                        }

                        int itemCount = converted.size();
                        for (int i = 0; i < itemCount; i++) {
                            JSONObject item = (JSONObject) items.get(i);
                            boolean success = item.optBoolean("success");
                            Long delay = item.has("delay") ? Long.valueOf(item.getLong("delay")) : null;
                            DiagnosticCode code = success ? DiagnosticCode.NONE : DiagnosticCode.ITEM_ERROR;
                            // The item copy is marked COMPLETE with the success flag, the delay
                            // and the error text; an empty error string becomes null.
                            BridgeDiagnostics itemDiagnostics = BridgeDiagnostics.copy(diagnostics, code, DiagnosticPhase.COMPLETE,
                                    Boolean.valueOf(success), delay, StringUtils.emptyToNull(item.optString("error")), 28);
                            // Failures are classified from the item's error text, its delay and
                            // the host of PING_URL.
                            FailureStage failureStage = success ? null
                                    : ErrorMapper.classifyPingFailure(ProbeType.PING, item.optString("error"), delay, new URI(PING_URL).getHost());
                            recorder.record(ProgressStage.PING_COMPLETED, ProbeType.PING, pingStart, 1, Boolean.valueOf(success), failureStage, itemDiagnostics);
                            if (!success) {
                                recorder.record(ProgressStage.FAILED, ProbeType.PING, pingStart, 1, Boolean.FALSE, failureStage, itemDiagnostics);
                            }

                            Long latency = null;
                            if (success) {
                                long measured = item.getLong("delay");
                                // A negative delay on a successful ping is stored as no latency:
                                // -1 gives null, while 120 stays 120.
                                latency = measured < 0L ? null : Long.valueOf(measured);
                            }
                            String state = success ? "available" : "unavailable";
                            Long checkedAt = Long.valueOf(System.currentTimeMillis());
                            // The history update uses the converted profile at the same index as
                            // the result.
                            int historyCount = success
                                    ? pingHistory.recordSuccess((ProfileKey) ((NetworkPair) converted.get(i)).getFirst())
                                    : pingHistory.recordFailure((ProfileKey) ((NetworkPair) converted.get(i)).getFirst());
                            ConnectionStatus pingStatus = new ConnectionStatus(state, latency, checkedAt, historyCount);
                            ProfileKey profile = (ProfileKey) ((NetworkPair) converted.get(i)).getFirst();
                            JSONObject config = (JSONObject) ((NetworkPair) converted.get(i)).getSecond();
                            // Successful items carry no error; failed ones carry the classified
                            // stage, item diagnostics and stage name "PING".
                            PreflightError pingError = success ? null
                                    : new PreflightError("VPN_PREFLIGHT_FAILED", PREFLIGHT_FAILED_PREFIX + failureStage + ")", failureStage, itemDiagnostics, "PING");
                            results.add(new PreflightResult(profile, config, pingStatus, pingError));
                            statuses.put(((ProfileKey) ((NetworkPair) converted.get(i)).getFirst()).getToolConfig(), pingStatus);
                        }
                    } catch (Exception e) {
                        if (e instanceof CancellationException) {
                            throw (CancellationException) e;
                        }
                        // Diagnostics carried by a PreflightError take priority. Otherwise the
                        // last phase reached (invoke, results or item) shows where the batch
                        // broke.
                        PreflightError batchError = e instanceof PreflightError ? (PreflightError) e : null;
                        FailureStage stage = batchError != null && batchError.failureStage != null ? batchError.failureStage : FailureStage.UNKNOWN;
                        BridgeDiagnostics failureDiagnostics = batchError != null && batchError.getDiagnostics() != null ? batchError.getDiagnostics() : diagnostics;
                        // A single PING_COMPLETED event and a single FAILED event cover the whole
                        // batch, counted by the number of converted profiles.
                        recorder.record(ProgressStage.PING_COMPLETED, ProbeType.PING, pingStart, converted.size(), Boolean.FALSE, stage, failureDiagnostics);
                        recorder.record(ProgressStage.FAILED, ProbeType.PING, pingStart, converted.size(), Boolean.FALSE, stage, failureDiagnostics);
                        int failedCount = converted.size();
                        // Every converted profile in the batch is marked "error" and gets its own
                        // error with stage name "PING".
                        for (int i = 0; i < failedCount; i++) {
                            NetworkPair pair = (NetworkPair) converted.get(i);
                            ProfileKey profile = (ProfileKey) pair.first;
                            JSONObject config = (JSONObject) pair.second;
                            ConnectionStatus errorStatus = new ConnectionStatus("error", Long.valueOf(System.currentTimeMillis()), pingHistory.recordFailure(profile), 2);
                            String message = PREFLIGHT_FAILED_PREFIX + stage + ")";
                            PreflightError itemError = new PreflightError("VPN_PREFLIGHT_FAILED", message, stage, failureDiagnostics, "PING");
                            results.add(new PreflightResult(profile, config, errorStatus, itemError));
                            statuses.put(profile.getToolConfig(), errorStatus);
                        }
                    }
                }

                VpnController.cancelGeneration(generation);
                // The second snapshot reports the final statuses of this batch before the next
                // batch starts.
                listener.invoke(MapUtils.snapshot(statuses));
            }
            return results;
        } finally {
            // shutdownNow interrupts any probes still running, including when the run ends by a
            // CancellationException or another throw.
            executor.shutdownNow();
        }
    }
}
