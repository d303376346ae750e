/*
 * Runs the Android VPN service. It takes a queued start request on the START action, goes
 * foreground, and hands connection work to a single worker thread. On that thread connectProfiles
 * tries server candidates in order, under a connect budget when one is present. While connected or
 * reconnecting, scheduleWatchdog and attemptReconnect share RecoveryState: they claim one health
 * probe at a time under its lock and use its generation counter so teardown can invalidate probes
 * in flight. Stopping goes through stopWithError or onDestroy, which both run teardown, shut down
 * the scheduler and queue final work on the worker.
 */
package win.trassa.trassa_vpn.vpn;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AccessManager;
import unnamed.Analytics;
import unnamed.AppBootstrap;
import unnamed.BuildChecks;
import unnamed.Checks;
import unnamed.ConnectAttempt;
import unnamed.ConnectBudget;
import unnamed.ConnectBudgets;
import unnamed.ContextProvider;
import unnamed.CoreBridge;
import unnamed.DestroyTask;
import unnamed.DispatchFunction;
import unnamed.EmptyCollections;
import unnamed.Equality;
import unnamed.Event;
import unnamed.ErrorReporter;
import unnamed.Failures;
import unnamed.ForegroundStarter;
import unnamed.HealthProbe;
import unnamed.Invokable;
import unnamed.KeyValue;
import unnamed.LazyValue;
import unnamed.MapHelpers;
import unnamed.MiscUtils;
import unnamed.NanoClock;
import unnamed.NetworkSnapshot;
import unnamed.NetworkRepository;
import unnamed.Notifications;
import unnamed.ProbeResult;
import unnamed.ReconnectTask;
import unnamed.RecoveryAction;
import unnamed.RecoveryState;
import unnamed.Server;
import unnamed.ServerCandidate;
import unnamed.ServerHealth;
import unnamed.ServerScoring;
import unnamed.ServiceCallback;
import unnamed.ServiceErrorTask;
import unnamed.ServiceFunctionRef;
import unnamed.ServiceRunnable;
import unnamed.SessionGuard;
import unnamed.SessionState;
import unnamed.SessionTelemetry;
import unnamed.StartRequest;
import unnamed.StartTask;
import unnamed.StatusEvent;
import unnamed.StepRunner;
import unnamed.StopTask;
import unnamed.StringMatching;
import unnamed.TeardownStep;
import unnamed.TrackedTask;
import unnamed.Tracing;
import unnamed.TunnelWatch;
import unnamed.VpnAccessManager;
import unnamed.VpnException;
import unnamed.VpnManager;
import unnamed.VpnProbe;
import unnamed.VpnState;
import unnamed.VpnStatus;

import win.trassa.trassa_vpn.MainActivity;
import win.trassa.trassa_vpn.R;

public final class TrassaVpnService extends VpnService {

    public static final int DEFAULT_FLAGS;

    /**
     * Candidate currently in use. attemptReconnect reads its server and latency when it reports
     * CONNECTED again, and cleanup sets it to null.
     */
    public ServerCandidate profile;

    /**
     * Start request adopted by onStartCommand. Its trigger decides whether connectProfiles stops
     * after one failed candidate ("manual") and whether runWithSession installs a connect budget
     * ("auto"). While it is null, a STOP for another session stops the service instead of being
     * ignored.
     */
    public StartRequest startParams;

    /**
     * True while the tunnel is being re-established. Together with CONNECTED status it enables
     * probing in attemptReconnect and scheduleWatchdog, and a HEALTHY probe clears it.
     */
    public volatile boolean reconnecting;

    public StatusEvent lastEvent;

    /**
     * Set once, by stopWithError or by onDestroy. It is volatile because worker tasks and the main
     * thread both check it before starting new reconnect work.
     */
    public volatile boolean stopped;
    /**
     * Set first thing in onDestroy, so reconnect scheduling, probing and START handling all bail
     * out from then on.
     */
    public volatile boolean destroyed;

    /**
     * Session this instance serves. It is null until a start is adopted, and code that needs a
     * value falls back to VpnManager.currentSession.
     */
    public Long sessionId;

    /**
     * Telemetry for the current session, taken from VpnManager.pendingTracker on start. Every use
     * null-checks it, so all paths also run without telemetry.
     */
    public SessionTelemetry sessionTracker;

    /**
     * Main-thread handler that runs the watchdog and posts access-error handling.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so all work passed to runOnWorker runs strictly in submission order. After
     * onDestroy calls shutdown, queued tasks still finish but new ones are rejected.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Shut down with shutdownNow in both stopWithError and onDestroy, which cancels anything not
     * yet started.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public List profiles = EmptyCollections.LIST;

    /**
     * Probe scheduling state shared by attemptReconnect, scheduleWatchdog and teardown. Every
     * read-modify-write of its fields happens while holding its monitor.
     */
    public final RecoveryState retryState;

    /**
     * Lets scheduleReconnect keep at most one reconnect task queued at a time.
     */
    public final AtomicBoolean actionPending;

    /**
     * Posted on mainHandler by scheduleWatchdog. Both scheduleWatchdog and teardown remove it, so
     * at most one copy is pending.
     */
    public final ServiceRunnable watchdog;

    /**
     * Created on first use through repository(), so nothing is built until something asks for it.
     */
    public final LazyValue repository$delegate;

    /**
     * Registered with the network repository in onCreate and removed in teardown. The same
     * instance is used both times so that removal matches.
     */
    public final ServiceCallback storeListener;

    /**
     * Created on first call to controller() and shared afterwards.
     */
    public final LazyValue controller$delegate;

    public final LazyValue cleanupRunner;

    /**
     * Added to VpnManager.observers in onCreate and removed in onDestroy.
     */
    public final DispatchFunction observer;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Builds the shared retry state with lastCheckAt set to -1 and wires up the callback objects.
     * The lazy values only store their factories here, so no repository, controller or step runner
     * exists until first use.
     */
    public TrassaVpnService() {
        RecoveryState state = new RecoveryState();
        state.lastCheckAt = -1L;
        retryState = state;
        actionPending = new AtomicBoolean();
        watchdog = new ServiceRunnable(this, 8);
        repository$delegate = new LazyValue(new ServiceCallback(this, 5));
        storeListener = new ServiceCallback(this, 6);
        controller$delegate = new LazyValue(new ServiceCallback(this, 7));
        cleanupRunner = new LazyValue(new ServiceCallback(this, 0));
        observer = new DispatchFunction(7, this);
    }

    /**
     * Records a recovery outcome in two places. The full reason and result go into session
     * telemetry under the tracker's own lock, while analytics gets only a coarse result. For
     * example, "ok" is logged as "success", "skipped" as "blocked", and any other value, such as
     * "failed", as "error". The reason is never sent to analytics.
     */
    public static final void reportRecovery(TrassaVpnService service, String reason, String result) {
        SessionTelemetry tracker = service.sessionTracker;
        if (tracker != null) {
            synchronized (tracker) {
                tracker.recovery = MapHelpers.mapOf(new KeyValue("result", result), new KeyValue("reason", reason));
            }
        }
        CopyOnWriteArrayList sinks = Analytics.sinks;
        Map singletonMap = Collections.singletonMap(
                "result",
                result.equals("ok") ? "success" : result.equals("skipped") ? "blocked" : "error");
        singletonMap.getClass();
        Analytics.track("vpn_recovery", singletonMap);
    }

    /**
     * Tries candidates in list order and returns on the first attempt that succeeds. Otherwise it
     * throws the last failure, or, for an empty list, the CONNECT_FAILED error built up front.
     * Each failure is recorded in telemetry and penalizes that server's stored health. A manual
     * start gives up after the first failed candidate, while other triggers move on. Cancellation,
     * a failure in the CLEANUP step, and codes starting with ACCESS_ end the loop at once, so no
     * further server is tried.
     */
    public final void connectProfiles(List list, long session) {
        try {
            Throwable lastError = new VpnException(
                    "CONNECT_FAILED",
                    "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u043a \u0441\u0435\u0440\u0432\u0435\u0440\u0430\u043c",
                    null, null, null, null, null, null, 252);
            for (ServerCandidate candidate : (List<ServerCandidate>) list) {
                VpnManager manager = VpnManager.INSTANCE;
                // Checked before every candidate, so a session that was stopped or replaced aborts
                // the loop instead of starting another attempt.
                VpnManager.ensureSession(session);
                controller().vpnAccess.stop(session);
                ThreadLocal budgets = ConnectBudget.CURRENT;
                // A budget is present only when one is installed on this thread, as runWithSession
                // does for auto starts. Without one there is no time limit per candidate.
                ConnectBudget budget = ConnectBudgets.current();
                if (budget != null) {
                    budget.enterPhase("candidates");
                    Throwable budgetFailure = budget.failure;
                    if (budgetFailure != null) {
                        throw Failures.propagate(budgetFailure);
                    }
                    // Each candidate needs the per-candidate deadline to be clear on entry. If one
                    // is still set, Checks.fail is called and the method returns without
                    // connecting.
                    if (budget.candidateDeadline != null) {
                        Checks.fail("Check failed.");
                        return;
                    }
                    // Budget times are in nanoseconds: at least 25 s must remain, this candidate gets 20 s.
                    long deadline = budget.deadline;
                    NanoClock clock = NanoClock.INSTANCE;
                    // Example: with the overall deadline 30 s away the check passes and this
                    // candidate must finish within 20 s, leaving 10 s. With only 24 s left, the
                    // budget times out before the attempt starts.
                    if (deadline - ((Number) clock.invoke()).longValue() < 25000000000L) {
                        throw ConnectBudget.timeout();
                    }
                    budget.candidateDeadline = ((Number) clock.invoke()).longValue() + 20000000000L;
                }
                SessionTelemetry tracker = this.sessionTracker;
                if (tracker != null) {
                    tracker.beginAttempt(candidate.displayName);
                }
                SessionTelemetry tracker1 = this.sessionTracker;
                String trigger = null;
                Number startedAt;
                if (tracker1 != null) {
                    // The start time comes from the tracker's own clock, so elapsedSince later
                    // measures on the same scale.
                    startedAt = ((Number) tracker1.clock.invoke()).longValue();
                } else {
                    startedAt = null;
                }
                Throwable failure;
                attempt: {
                    ServiceFunctionRef cleanup;
                    NetworkSnapshot network;
                    try {
                        // A failure here, such as while reading the network snapshot, counts as a
                        // failed attempt but does not run cleanup.
                        network = repository().snapshot().network;
                        // Refers to cleanup(), which returns its error instead of throwing it, so
                        // the attempt's own failure can be merged with any teardown failure.
                        cleanup = new ServiceFunctionRef(0, this, TrassaVpnService.class, "cleanup", "cleanup()Ljava/lang/Throwable;", 0);
                    } catch (Throwable e) {
                        failure = e;
                        break attempt;
                    }
                    ConnectAttempt invoker;
                    try {
                        invoker = new ConnectAttempt(session, network, candidate, this);
                    } catch (Throwable e) {
                        failure = e;
                        break attempt;
                    }
                    try {
                        // Success returns at once: the remaining candidates are not tried and
                        // lastError is discarded.
                        invoker.invoke();
                        return;
                    } catch (Throwable attemptFailure) {
                        try {
                            // Cleanup runs after every failed attempt, including a cancelled one,
                            // before the error is classified.
                            Throwable cleanupFailure = (Throwable) cleanup.invoke();
                            if (attemptFailure instanceof CancellationException) {
                                throw attemptFailure;
                            }
                            // The merged error is thrown only to be caught just below. As a
                            // result, failure always holds either the cancellation or the merged
                            // error.
                            throw MiscUtils.mergeCleanupException(attemptFailure, cleanupFailure,
                                    Tracing.trace());
                        } catch (Throwable cleanupThrown) {
                            failure = cleanupThrown;
                        }
                    }
                }
                lastError = failure;
                if (lastError instanceof CancellationException) {
                    throw lastError;
                }
                boolean isVpnError = lastError instanceof VpnException;
                VpnException diagnostic;
                if (isVpnError) {
                    diagnostic = (VpnException) lastError;
                } else {
                    diagnostic = null;
                }
                if (diagnostic != null) {
                    // Telemetry prefers the details of the innermost VpnException and falls back
                    // to the outer one when there is no root cause.
                    VpnException cause = diagnostic.secondary;
                    if (cause != null) {
                        diagnostic = cause;
                    }
                } else {
                    diagnostic = null;
                }
                SessionTelemetry tracker2 = this.sessionTracker;
                if (tracker2 != null) {
                    String failedServerId = candidate.server.id;
                    String reason;
                    // A missing diagnostic and a missing reason key both report UNKNOWN.
                    if (diagnostic == null || (reason = (String) diagnostic.details().get("reason")) == null) {
                        reason = "UNKNOWN";
                    }
                    Long elapsed;
                    if (startedAt != null) {
                        long startedAtValue = startedAt.longValue();
                        SessionTelemetry tracker3 = this.sessionTracker;
                        if (tracker3 != null) {
                            elapsed = tracker3.elapsedSince(startedAtValue);
                        } else {
                            elapsed = null;
                        }
                    } else {
                        elapsed = null;
                    }
                    tracker2.recordFailure(failedServerId, reason, elapsed);
                }
                // These two checks run after telemetry, so the failure is still recorded before it
                // is rethrown without trying further servers.
                if (isVpnError && Equality.areEqual(((VpnException) lastError).attributes().get("step"), "CLEANUP")) {
                    throw lastError;
                }
                if (isVpnError && StringMatching.startsWith(((VpnException) lastError).code, "ACCESS_", false)) {
                    throw lastError;
                }
                VpnManager manager1 = VpnManager.INSTANCE;
                // Prefers the health already stored in the shared state over the candidate's own
                // copy, so the new record builds on the latest stored value.
                ServerHealth health = (ServerHealth) VpnManager.state.serverHealth.get(candidate.server.id);
                if (health == null) {
                    health = candidate.health;
                }
                VpnState state = VpnManager.state;
                Map healthById = VpnManager.state.serverHealth;
                Server server = candidate.server;
                String serverId = server.id;
                int penalty = ServerScoring.INSTANCE.failurePenalty(server);
                // Stamps the current wall-clock time and the server's failure penalty onto a copy,
                // leaving the original health object untouched.
                ServerHealth updated = ServerHealth.copy$default(health, System.currentTimeMillis(), penalty, 2);
                healthById.getClass();
                Map map;
                // A new map is always built rather than mutating the shared one. It is a one-entry
                // singletonMap when nothing is stored yet; otherwise it is a LinkedHashMap copy
                // that keeps the existing order and replaces or appends this server's entry.
                if (healthById.isEmpty()) {
                    map = Collections.singletonMap(serverId, updated);
                    map.getClass();
                } else {
                    AbstractMap copy = new LinkedHashMap<>(healthById);
                    copy.put(serverId, updated);
                    map = copy;
                }
                // Publishes a copied state whose health map is the new one, tied to this session.
                manager1.updateState(session,
                        VpnState.copy$default(state, null, null, null, null, null, null, null, map, null, 0L, null, 3839));
                StartRequest request = this.startParams;
                if (request != null) {
                    trigger = (String) request.trigger;
                }
                // A manual start stops after the first failed server. An auto trigger, or no start
                // request at all, continues with the next candidate.
                if (Equality.areEqual(trigger, "manual")) {
                    break;
                }
            }
            // Reached when every candidate failed or a manual start broke out, so the caller sees
            // the most recent failure.
            throw lastError;
        } catch (Throwable thrown) {
            // Every failure, checked or not, passes through unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs one health probe if the retry state allows it, then reacts to the outcome on the
     * calling thread. The probe is claimed under the RecoveryState lock, which marks it as probing
     * and pushes nextProbeAt 10 s ahead. force only bypasses the need for a pending request, not
     * the time gates. Example: with notBefore 5000 and nextProbeAt 8000, a call at 7000 does
     * nothing, while a call at 9000 claims the probe and sets nextProbeAt to 19000.
     */
    public final void attemptReconnect(long session, boolean force) {
        if (!stopped && !destroyed) {
            VpnManager manager = VpnManager.INSTANCE;
            if (VpnManager.state.status == VpnStatus.CONNECTED || reconnecting) {
                // The network snapshot is fed in before claiming, so isNetworkUnavailable below
                // sees the latest connectivity.
                this.retryState.observeNetwork(repository().snapshot(), SystemClock.elapsedRealtime());
                RecoveryState state = this.retryState;
                long now = SystemClock.elapsedRealtime();
                boolean stored;
                Long claimed;
                claim: {
                    idle: {
                        synchronized (state) {
                            // stored means the claimed probe already has a recorded outcome. It is
                            // cleared when a failure happens before completion, so the fallback
                            // below records RESOURCE_UNAVAILABLE.
                            stored = true;
                            if (!state.closed && !state.probing) {
                                // With a prewarmed tunnel, the claim depends on the armed tunnel
                                // watch and its deadline instead of the pending flag and
                                // nextProbeAt.
                                if (state.prewarmed) {
                                    TunnelWatch watch = state.tunnelWatch;
                                    if (watch == null || !watch.armed || now < Math.max(state.notBefore, state.tunnelDeadline)) {
                                        break idle;
                                    }
                                } else if (!state.pending && !force || now < Math.max(state.notBefore, state.nextProbeAt)) {
                                    break idle;
                                }
                                state.probing = true;
                                state.pending = false;
                                state.nextProbeAt = now + 10000L;
                                // The generation identifies this probe. teardown increments it, so
                                // a late result fails isCurrent and is dropped.
                                claimed = state.generation;
                                break claim;
                            }
                        }
                    }
                    claimed = null;
                }
                if (claimed != null) {
                    long probe = claimed;
                    done: {
                        release: {
                            Throwable failure;
                            report: {
                                handled: {
                                    boolean running;
                                    ProbeResult result;
                                    VpnManager manager1;
                                    boolean needsRecovery;
                                    CancellationException cancellation;
                                    probed: {
                                        try {
                                            VpnManager.ensureSession(session);
                                            controller().vpnAccess.stop(session);
                                            // When the network is judged unavailable, no process
                                            // or health check runs. The probe is completed as
                                            // RESOURCE_UNAVAILABLE and NETWORK recovery runs
                                            // instead.
                                            if (!this.retryState.isNetworkUnavailable(probe, SystemClock.elapsedRealtime())) {
                                                try {
                                                    // Lets javac accept the catch below: the bridge call may throw VpnException.
                                                    if (false) {
                                                        throw (VpnException) null;
                                                    }
                                                    // A bridge error is treated like a stopped process,
                                                    // which later selects PROCESS rather than TUN as the
                                                    // recovery reason.
                                                    running = CoreBridge.call("getXrayState", new JSONObject())
                                                            .optBoolean("running");
                                                } catch (VpnException bridgeError) {
                                                    running = false;
                                                }
                                                result = (ProbeResult) VpnProbe.runHttpsCheck(session, null, new HealthProbe(this, session, running));
                                                manager1 = VpnManager.INSTANCE;
                                                // The session is re-checked after the probe and
                                                // before its result is stored in the retry state.
                                                VpnManager.ensureSession(session);
                                                controller().vpnAccess.stop(session);
                                                // complete reports whether this result calls for
                                                // recovery.
                                                needsRecovery = this.retryState.complete(probe, result);
                                                break probed;
                                            }
                                            this.retryState.complete(probe, ProbeResult.RESOURCE_UNAVAILABLE);
                                        } catch (CancellationException ce) {
                                            // Cancelled before completion: the release path
                                            // records RESOURCE_UNAVAILABLE, so the claimed probe
                                            // still gets an outcome.
                                            break release;
                                        } catch (Throwable e) {
                                            failure = e;
                                            stored = false;
                                            break report;
                                        }
                                        try {
                                            // The probe is already completed here, so a failure
                                            // during NETWORK recovery skips the fallback
                                            // completion.
                                            runWithSession(session, new RecoveryAction(this, session, probe, "NETWORK"));
                                            return;
                                        } catch (CancellationException ce) {
                                            cancellation = ce;
                                            break done;
                                        } catch (Throwable e) {
                                            failure = e;
                                            break handled;
                                        }
                                    }
                                    try {
                                        // The result is dropped when the generation changed after
                                        // the claim, for example through teardown.
                                        if (!this.retryState.isCurrent(probe)) {
                                            return;
                                        }
                                        // Only a healthy probe during reconnection sets the status
                                        // back to CONNECTED, reusing the current profile's server
                                        // and latency.
                                        if (result == ProbeResult.HEALTHY && reconnecting) {
                                            reconnecting = false;
                                            ServerCandidate current = this.profile;
                                            if (current != null) {
                                                manager1.updateState(session, VpnManager.state.withStatus(current.server,
                                                        VpnStatus.CONNECTED, current.health.latency));
                                            }
                                        }
                                        if (needsRecovery) {
                                            // A running process that still needs recovery gives
                                            // TUN. A process that is not running, or a failed
                                            // state query, gives PROCESS.
                                            String reason = running ? "TUN" : "PROCESS";
                                            runWithSession(session, new RecoveryAction(this, session, probe, reason));
                                        }
                                        return;
                                    } catch (CancellationException ce) {
                                        cancellation = ce;
                                        break done;
                                    } catch (Throwable e) {
                                        failure = e;
                                    }
                                }
                            }
                            try {
                                // Only ACCESS_ errors are handed to ServiceErrorTask on the main
                                // thread. Other failures end here once the probe is settled.
                                if (failure instanceof VpnException
                                        && StringMatching.startsWith(((VpnException) failure).code, "ACCESS_", false)) {
                                    mainHandler.post(new ServiceErrorTask(this, (VpnException) failure, 0));
                                }
                            } catch (Throwable postFailure) {
                                // If posting itself throws, the probe is still settled before the
                                // error propagates.
                                if (!stored) {
                                    this.retryState.complete(probe, ProbeResult.RESOURCE_UNAVAILABLE);
                                }
                                throw postFailure;
                            }
                            if (stored) {
                                return;
                            }
                        }
                        // Fallback completion for probes that were cancelled or failed before a
                        // result was stored.
                        this.retryState.complete(probe, ProbeResult.RESOURCE_UNAVAILABLE);
                    }
                }
            }
        }
    }

    /**
     * Clears the active profile first, then runs the CLEANUP teardown step through the lazily
     * created step runner. Any failure is returned rather than thrown, and null means success,
     * which lets connectProfiles merge it with the attempt's own error.
     */
    public final Throwable cleanup() {
        this.profile = null;
        try {
            ((StepRunner) this.cleanupRunner.getValue()).run(TeardownStep.CLEANUP, new ServiceCallback(this, 2));
            return null;
        } catch (Throwable th) {
            return th;
        }
    }

    /**
     * Queues at most one reconnect task. The compare-and-set claims actionPending, and this method
     * releases it only when the worker rejects the task, for example after onDestroy has shut the
     * worker down.
     */
    public final void scheduleReconnect(long session, boolean force) {
        if (!this.stopped && !this.destroyed && this.actionPending.compareAndSet(false, true)) {
            try {
                runOnWorker(new ReconnectTask(this, session, force));
                return;
            } catch (RejectedExecutionException e) {
                this.actionPending.set(false);
                return;
            }
        }
    }

    /**
     * The tracker is captured when the task is queued, not when it runs, so a later change of
     * sessionTracker does not affect tasks already queued. execute throws
     * RejectedExecutionException once the worker has been shut down.
     */
    public final void runOnWorker(Invokable action) {
        SessionTelemetry tracker = this.sessionTracker;
        TrackedTask task = new TrackedTask(tracker, 19, action);
        this.worker.execute(task);
    }

    public final VpnAccessManager controller() {
        return (VpnAccessManager) this.controller$delegate.getValue();
    }

    public final NetworkRepository repository() {
        return (NetworkRepository) this.repository$delegate.getValue();
    }

    /**
     * Builds the ongoing foreground notification. Tapping it opens MainActivity, and its
     * disconnect action sends STOP back to this service tagged with the session id, so
     * onStartCommand can ignore it after a newer session starts. Both PendingIntents combine
     * FLAG_IMMUTABLE and FLAG_UPDATE_CURRENT.
     */
    public final Notification buildNotification(VpnState state) {
        PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                67108864 | 134217728);
        Intent intent = new Intent(this, TrassaVpnService.class).setAction("win.trassa.vpn.STOP");
        Long s = this.sessionId;
        long longValue;
        if (s != null) {
            longValue = s;
        } else {
            VpnManager a = VpnManager.INSTANCE;
            longValue = VpnManager.currentSession;
        }
        PendingIntent service = PendingIntent.getService(this, 1, intent.putExtra("vpn_session", longValue),
                67108864 | 134217728);

        Context context = ContextProvider.wrap(this);
        // The text is chosen by the status ordinal: 1 checking, 2 connecting, 3 connected, 4
        // disconnecting, any other value disconnected. Reordering VpnStatus therefore changes the
        // text shown.
        int ordinal = state.status.ordinal();
        String str = context.getString(ordinal != 1
                ? ordinal != 2
                ? ordinal != 3 ? ordinal != 4 ? R.string.vpn_disconnected : R.string.vpn_disconnecting
                : R.string.vpn_connected : R.string.vpn_connecting : R.string.vpn_checking);
        str.getClass();
        // From API 26 notifications belong to a channel, so the builder comes from
        // Notifications.builder; older releases use the plain constructor.
        Notification.Builder builder = (Build.VERSION.SDK_INT >= 26 ? Notifications.builder(this) : new Notification.Builder(this))
                .setSmallIcon(R.drawable.ic_vpn_notification).setContentTitle(context.getString(R.string.app_name));
        String serverName = state.serverName;
        if (serverName != null) {
            // With a server name, the status becomes the formatted server line; otherwise the bare
            // status text is shown.
            String string = context.getString(R.string.vpn_status_server, str, serverName);
            if (string != null) {
                str = string;
            }
        }
        // Ongoing and only-alert-once keep the notification pinned and silent across repeated
        // updates.
        Notification.Builder contentText = builder.setContentText(str).setContentIntent(activity).setOngoing(true)
                .setOnlyAlertOnce(true);
        String disconnect = context.getString(R.string.vpn_disconnect);
        Notification build = contentText.addAction(new Notification.Action.Builder((Icon) null, disconnect, service).build())
                .build();
        build.getClass();
        return build;
    }

    /**
     * Stops only once: later calls return at once because stopped is already set. If no session
     * was adopted, the session id is pinned to the current one. The error code becomes the
     * telemetry stop reason: no error gives USER, VPN_REVOKED gives REVOKED, CONNECTION_LOST gives
     * LOST, and anything else gives UNKNOWN. The manager is marked as stopping and local
     * scheduling is torn down before StopTask is queued, so no new probe or watchdog starts while
     * the stop runs on the worker.
     */
    public final void stopWithError(VpnException error) {
        if (this.stopped) {
            return;
        }
        this.stopped = true;
        Long s = this.sessionId;
        long longValue;
        if (s != null) {
            longValue = s;
        } else {
            VpnManager a = VpnManager.INSTANCE;
            longValue = VpnManager.currentSession;
        }
        this.sessionId = longValue;
        SessionTelemetry tracker = this.sessionTracker;
        if (tracker != null) {
            String c = error != null ? error.code : null;
            String finalReason;
            if (c == null) {
                finalReason = "USER";
            } else if (c.equals("VPN_REVOKED")) {
                finalReason = "REVOKED";
            } else if (c.equals("CONNECTION_LOST")) {
                finalReason = "LOST";
            } else {
                finalReason = "UNKNOWN";
            }
            tracker.recordStop(finalReason);
        }
        VpnManager.INSTANCE.markStopping();
        teardown();
        // Only the scheduler is stopped here; the worker stays alive to run StopTask.
        this.scheduler.shutdownNow();
        runOnWorker(new StopTask(this, error, longValue, 0));
    }

    /**
     * Re-arms the watchdog for the next moment attemptReconnect could claim a probe without force,
     * using the same conditions. Any earlier posting is removed first, so calls never stack.
     * Example: notBefore 12000, nextProbeAt 10000 and now 11000 give a delay of 1000 ms. A time
     * already passed gives 0, so the watchdog runs as soon as the main thread is free. With
     * nothing pending and no armed tunnel watch, nothing is posted.
     */
    public final void scheduleWatchdog() {
        this.mainHandler.removeCallbacks(this.watchdog);
        if (!this.stopped && !this.destroyed) {
            VpnManager a = VpnManager.INSTANCE;
            if (VpnManager.state.status == VpnStatus.CONNECTED || this.reconnecting) {
                RecoveryState state = this.retryState;
                long now = SystemClock.elapsedRealtime();
                Number delay;
                synchronized (state) {
                    delay = null;
                    if (!state.closed && !state.probing) {
                        if (state.prewarmed) {
                            TunnelWatch watch = state.tunnelWatch;
                            if (watch != null && watch.armed) {
                                long remaining = Math.max(state.notBefore, state.tunnelDeadline) - now;
                                delay = remaining >= 0L ? remaining : 0L;
                            }
                        } else if (state.pending) {
                            long remaining = Math.max(state.notBefore, state.nextProbeAt) - now;
                            delay = remaining >= 0L ? remaining : 0L;
                        }
                    }
                }
                if (delay != null) {
                    this.mainHandler.postDelayed(this.watchdog, delay.longValue());
                }
            }
        }
    }

    /**
     * Stops all recovery scheduling. closed blocks new probe claims, pending and prewarmed are
     * cleared, the watchdog is removed, and the network listener added in onCreate is
     * unregistered. Both stopWithError and onDestroy call it, so it can run twice for one
     * instance.
     */
    public final void teardown() {
        RecoveryState state = this.retryState;
        synchronized (state) {
            state.closed = true;
            state.pending = false;
            state.prewarmed = false;
            // A new generation invalidates any probe still in flight.
            state.generation += 1L;
        }
        this.mainHandler.removeCallbacks(this.watchdog);
        NetworkRepository monitor = repository();
        ServiceCallback listener = this.storeListener;
        monitor.getClass();
        listener.getClass();
        monitor.listeners.remove(listener);
    }

    /**
     * Runs the action directly unless the budget rule below applies.
     */
    public final void runWithSession(long session, Invokable action) {
        StartRequest request = this.startParams;
        // Auto-started sessions run under a fresh connect budget unless one is already active on this thread.
        if (Equality.areEqual(request != null ? (String) request.trigger : null, "auto")) {
            ThreadLocal budgets = ConnectBudget.CURRENT;
            if (ConnectBudgets.current() == null) {
                NanoClock clock = NanoClock.INSTANCE;
                // The budget is marked finished and the thread's previous value is restored on
                // both the normal and the exception path. A failed action therefore never leaves
                // its budget installed on the worker thread.
                ConnectBudget budget = new ConnectBudget(new SessionGuard(session));
                ThreadLocal current = ConnectBudget.CURRENT;
                ConnectBudget previous = (ConnectBudget) current.get();
                current.set(budget);
                try {
                    action.invoke();
                } catch (Throwable e) {
                    budget.finished = true;
                    ConnectBudget.CURRENT.set(previous);
                    throw e;
                }
                budget.finished = true;
                current.set(previous);
                return;
            }
        }
        action.invoke();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        newConfig.getClass();
        super.onConfigurationChanged(newConfig);
        // Forwards the change to the controller after the framework has handled it.
        controller().showNotification();
    }

    /**
     * Registers this instance with the manager under the manager's lock, so other threads see
     * service and serviceAlive change together. It then subscribes the state observer, points the
     * controller's reference here and refreshes it, and starts listening for network changes. From
     * API 26 the notification channel is created here, before any START can go foreground with a
     * notification on that channel.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        AppBootstrap.INSTANCE.attach(this);
        synchronized (VpnManager.INSTANCE) {
            VpnManager.service = this;
            VpnManager.serviceAlive = true;
        }
        DispatchFunction v = this.observer;
        v.getClass();
        VpnManager.observers.add(v);
        VpnAccessManager d = controller();
        d.getClass();
        // A weak reference lets the controller point here without keeping a destroyed service
        // reachable.
        d.serviceRef = new WeakReference<>(this);
        d.restoreAccess(null);
        NetworkRepository monitor = repository();
        ServiceCallback listener = this.storeListener;
        monitor.getClass();
        listener.getClass();
        monitor.listeners.add(listener);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager systemService = getSystemService(NotificationManager.class);
            BuildChecks.verify();
            systemService.createNotificationChannel(
                    Notifications.channel(ContextProvider.wrap(this).getString(R.string.vpn_channel)));
        }
    }

    /**
     * Marks the instance destroyed first, so reconnect and START handling stop, then tears down
     * recovery scheduling and detaches from the controller and the manager. If the service is
     * destroyed with an adopted session that was not yet stopped, it ends the session itself. In
     * that case it records USER when a stop was requested and UNKNOWN otherwise, then queues
     * DestroyTask. The worker gets one last task and is shut down, so already queued tasks still
     * run after this method returns.
     */
    @Override
    public final void onDestroy() {
        this.destroyed = true;
        Long s = this.sessionId;
        long longValue;
        if (s != null) {
            longValue = s;
        } else {
            VpnManager a = VpnManager.INSTANCE;
            longValue = VpnManager.currentSession;
        }
        teardown();
        VpnAccessManager d = controller();
        Long s1 = this.sessionId;
        AccessManager sessions = d.vpnAccess;
        // Cleared only while the reference still points at this instance, so a newer service that
        // has already registered is left alone.
        if (d.serviceRef.get() == this) {
            d.serviceRef.clear();
        }
        if (s1 != null) {
            sessions.clearIfMatches(s1);
        }
        d.mainHandler.removeCallbacks(d.periodChecker);
        // A pending event held by the session registry is delivered directly, right after the
        // refresh callback is removed.
        Event n = sessions.takePending();
        if (n != null) {
            d.deliver(n);
        }
        VpnManager manager = VpnManager.INSTANCE;
        DispatchFunction v = this.observer;
        v.getClass();
        VpnManager.observers.remove(v);
        this.scheduler.shutdownNow();
        if (!this.stopped && this.sessionId != null) {
            this.stopped = true;
            boolean c;
            SessionState sessionState = VpnManager.sessionState;
            synchronized (sessionState) {
                c = sessionState.stopRequested;
            }
            manager.endSession();
            // The status is read after endSession, and DestroyTask receives whether it still
            // counts as active.
            boolean active = VpnManager.state.status.isActive();
            SessionTelemetry tracker = this.sessionTracker;
            if (tracker != null) {
                tracker.recordStop(c ? "USER" : "UNKNOWN");
            }
            runOnWorker(new DestroyTask(this, active, c, longValue));
        }
        runOnWorker(new ServiceCallback(this, 1));
        this.worker.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onRevoke() {
        // Clears the pending rewarded-pause flag with a synchronous commit. Only if that write
        // succeeds is the ServiceRunnable posted to the main thread; otherwise an ANDROID_ERROR is
        // reported.
        if (getSharedPreferences("rewarded_vpn_pause", 0).edit().remove("pending").commit()) {
            ServiceRunnable su = new ServiceRunnable(this, 7);
            mainHandler.post(su);
        } else {
            ErrorReporter.report("ANDROID_ERROR", "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u0442\u044c \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 VPN");
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        if (Equality.areEqual(intent != null ? intent.getAction() : null, "win.trassa.vpn.STOP")) {

            Long s = this.sessionId;
            long longValue;
            if (s != null) {
                longValue = s;
            } else {
                VpnManager a = VpnManager.INSTANCE;
                longValue = VpnManager.currentSession;
            }
            // When the extra is absent, the current session is the default, so a STOP without one
            // always matches.
            long longExtra = intent.getLongExtra("vpn_session", longValue);
            Long s1 = this.sessionId;
            long longValue1;
            if (s1 != null) {
                longValue1 = s1;
            } else {
                VpnManager a = VpnManager.INSTANCE;
                longValue1 = VpnManager.currentSession;
            }
            // Example: a STOP with session 5 from an older notification, while this instance
            // serves session 6, does nothing when a start is already adopted, but stops the
            // service when none is.
            if (longExtra == longValue1) {
                stopWithError(null);
                if (!getSharedPreferences("rewarded_vpn_pause", 0).edit().remove("pending").commit()) {
                    ErrorReporter.report("ANDROID_ERROR", "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u0442\u044c \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 VPN");
                    return 0;
                }
            } else if (this.startParams == null) {
                stopSelf(startId);
                return 2;
            }

        } else if (Equality.areEqual(intent != null ? intent.getAction() : null, "win.trassa.vpn.REWARDED_PAUSE")) {

            // isAlwaysOn and isLockdownEnabled exist from API 29. When either is on, the service
            // stays up and only the pause flag is cleared; otherwise, and always below API 29, the
            // pause stops the VPN.
            if (Build.VERSION.SDK_INT >= 29) {
                if (isAlwaysOn() || isLockdownEnabled()) {

                    if (!getSharedPreferences("rewarded_vpn_pause", 0).edit().remove("pending").commit()) {
                        ErrorReporter.report("ANDROID_ERROR", "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u0442\u044c \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 VPN");
                        return 0;
                    }
                } else {
                    stopWithError(null);
                    return 2;
                }
            } else {
                stopWithError(null);
                return 2;
            }

        } else {

            if (!Equality.areEqual(intent != null ? intent.getAction() : null, "win.trassa.vpn.START")) {
                stopSelf(startId);
                return 2;
            }

            if (!stopped && !destroyed) {
                StartRequest pending;

                synchronized (VpnManager.INSTANCE) {
                    // pendingStart is read and cleared under the manager's lock, so each start
                    // request is consumed by exactly one command.
                    pending = VpnManager.pendingStart;
                    VpnManager.pendingStart = null;
                }

                StartRequest h = this.startParams;
                // There are three cases. With no request and none adopted, the service stops. A
                // request with none adopted is started below. When one is already adopted, the
                // newly taken request is not used and the command changes nothing.
                if (pending == null) {
                    if (h == null) {
                        SessionState d;
                        boolean c;
                        SessionState y = d = VpnManager.sessionState;
                        synchronized (d) {
                            c = y.stopRequested;
                        }
                        // There is nothing to start, but if a stop was requested the current
                        // session id is still recorded before stopping.
                        if (c) {
                            this.sessionId = VpnManager.currentSession;
                        }
                        stopSelf(startId);
                        return 2;
                    }
                } else if (h == null) {
                    this.startParams = pending;
                    this.sessionTracker = VpnManager.pendingTracker;

                    SessionState d;
                    long a;
                    SessionState y = d = VpnManager.sessionState;
                    synchronized (d) {
                        // The session id is read under the session state's lock.
                        a = y.id;
                    }
                    this.sessionId = a;

                    try {
                        Notification notification = buildNotification(VpnManager.state);
                        // From API 34 going foreground goes through ForegroundStarter; earlier
                        // releases call startForeground with notification id 1001.
                        if (Build.VERSION.SDK_INT >= 34) {
                            ForegroundStarter.start(this, notification);
                        } else {
                            startForeground(1001, notification);
                        }
                    } catch (Exception e) {
                        VpnManager a1 = VpnManager.INSTANCE;
                        a1.endSession();
                        a1.failStart(e);
                        stopSelf(startId);
                        return 2;
                    }
                    // The connection itself runs on the worker, after the service is already in
                    // the foreground.
                    runOnWorker(new StartTask(this, pending, a, 0));
                    return 2;
                }
            }
        }
        return 2;
    }

    // Rethrows a checked Throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
