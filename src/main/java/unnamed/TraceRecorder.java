/*
 * Bundles several unrelated helpers behind three loosely typed fields, lock, strategy and enabled,
 * whose meaning is set by the constructor used and cast back by each method. Built with a clock
 * and a sink, it writes key=value trace lines for probe stages, events and totals, and enabled
 * switches that output on. Other instances record a TrackedOperation from a future callback, grow
 * a projected bounding box, track the activity lifecycle and its listeners, queue and drain task
 * listeners, report one load failure, or split text. Calling a method on an instance built for
 * another role can throw ClassCastException or NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Binder;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.FutureCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLException;

import kotlin.jvm.functions.Function0;

/**
 * Multi-purpose holder; the meaning of its fields depends on the constructor used.
 */
public final class TraceRecorder implements FutureCallback {
    /**
     * Depending on the role, this is a log sink, a monitor, an operation recorder, a matrix, a
     * client to disconnect, or a failure context.
     */
    public Object lock;
    /**
     * Holds the clock, executor, tracker, task queue, bounds, event sink, tracked operation or
     * split strategy, as the role needs; some roles create it lazily.
     */
    public Object strategy;
    /**
     * In tracer roles this turns logging on. Elsewhere it marks that lifecycle registration is
     * done, that a drain is running, that a failure was already reported, or that expandBounds
     * skips the divide by w.
     */
    public boolean enabled;

    /**
     * Mode 6 stores the background executor, and mode 10 a list and a map. Mode 11 sets only a
     * monitor. Any other mode sets a fresh monitor with a null strategy, which addTask,
     * addListener and registerLifecycle later create on demand.
     */
    public TraceRecorder(int mode) {
        switch (mode) {
            case 6:
                strategy = Dispatchers.background;
                return;
            case 10:
                lock = new ArrayList<>();
                strategy = new HashMap<>();
                enabled = false;
                return;
            case 11:
                lock = new Object();
                return;
            default:
                lock = new Object();
                strategy = null;
                enabled = false;
                return;
        }
    }

    /**
     * Calls {@link #logEvent} with the success flag and category cleared when the matching mask bits are set.
     */
    public static void logEventWithDefaults(TraceRecorder recorder, ProbeStage event, ProbeType stage, long startNanos,
            int candidates, Boolean success, ErrorCode category, int defaultsMask) {
        // Mask bit 0x10 drops success, so the line says "started", and bit 0x20 drops category, so
        // it says NONE; no error detail is ever passed. For example, mask 0x30 with success TRUE
        // logs result=started category=NONE.
        recorder.logEvent(event, stage, startNanos, candidates, (defaultsMask & 0x10) != 0 ? null : success,
                (defaultsMask & 0x20) != 0 ? null : category, null);
    }

    /**
     * The clock goes into the SwitchStrategy; the new recorder itself gets enabled false and
     * EmptyCharFilter.
     */
    public static TraceRecorder fromClock(CharFilter clock) {
        return new TraceRecorder(new SwitchStrategy(7, clock));
    }

    @Override
    public void onFailure(Throwable exception) {
        // Only an operation that is still active is recorded: the error is set before
        // complete(false), and flush runs only when enabled.
        TrackedOperation operation = (TrackedOperation) this.strategy;
        if (operation.isActive()) {
            OperationRecorder recorder = (OperationRecorder) this.lock;
            operation.setError(exception);
            operation.complete(false);
            recorder.record(operation);
            if (enabled) {
                recorder.flush();
            }
        }
    }

    public void logProbeStage(NetworkProbeStage stage, String result, long startNanos, NetworkProbeCategory category) {
        if (enabled) {
            Callback sink = (Callback) this.lock;
            String stageName = stage.name();
            // The elapsed time is the clock now minus start; a negative value counts as 0, and
            // integer division turns nanoseconds into milliseconds, so 2,500,000 ns logs as 2.
            long elapsed = ((Number) ((CheckStageProcessor) strategy).invoke()).longValue() - startNanos;
            long durationMs = (elapsed < 0L ? 0L : elapsed) / 1000000L;
            String categoryName;
            if (category == null || (categoryName = category.name()) == null) {
                categoryName = "NONE";
            }
            sink.invoke(MessageMethod.buildFrom("event=network_probe stage=", stageName, " result=", result, " duration_ms=")
                    .append(durationMs)
                    .append(" category=")
                    .append(categoryName)
                    .toString());
        }
    }

    public final void logEvent(
            ProbeStage event,
            ProbeType stage,
            long startNanos,
            int candidates,
            Boolean success,
            ErrorCode category,
            BatchResult errorDetail
    ) {
        // Nothing is computed or logged while disabled, so the clock is not read.
        if (!enabled) {
            return;
        }

        long duration = ((Number) ((CheckStageProcessor) strategy).invoke()).longValue() - startNanos;
        long durationMs = (duration < 0L ? 0L : duration) / 1_000_000L;

        String result;
        // TRUE logs "success", FALSE logs "error" and null logs "started".
        if (StringUtils2.areEqual(success, Boolean.TRUE)) {
            result = "success";
        } else if (StringUtils2.areEqual(success, Boolean.FALSE)) {
            result = "error";
        } else if (success != null) {
            UnexpectedState.raise();
            return;
        } else {
            result = "started";
        }

        Function1 logger = (Function1) this.lock;
        String eventName = event.label;
        String stageName = stage.name();

        String resolvedFailureCategory;
        // A missing category, or one whose name is null, is logged as NONE.
        if (category == null || (resolvedFailureCategory = category.name()) == null) {
            resolvedFailureCategory = "NONE";
        }

        // A negative candidate count is logged as 0.
        if (candidates < 0) {
            candidates = 0;
        }

        String platformLabel;
        // Only when error detail is present does the line gain its source, response stage, flags,
        // count, delay and detail fields; otherwise nothing is appended.
        if (errorDetail != null) {
            String source = errorDetail.reason.name();
            String responseStage = errorDetail.responseStage.name();
            Boolean invokeSuccess = errorDetail.invokeSuccess;
            Boolean resultsPresent = errorDetail.resultsPresent;
            Integer resultCount = errorDetail.resultCount;
            Boolean itemSuccess = errorDetail.itemSuccess;
            Long delay = errorDetail.delay;
            String detail = errorDetail.detail.name();

            platformLabel = MessageMethod.buildFrom(
                    " source=", source,
                    " response_stage=", responseStage,
                    " invoke_success=")
                    .append(invokeSuccess)
                    .append(" results_present=")
                    .append(resultsPresent)
                    .append(" result_count=")
                    .append(resultCount)
                    .append(" item_success=")
                    .append(itemSuccess)
                    .append(" delay=")
                    .append(delay)
                    .append(" detail=")
                    .append(detail)
                    .toString();
        } else {
            platformLabel = "";
        }

        logger.invoke(MessageMethod.buildFrom(
                "event=",
                eventName,
                " stage=",
                stageName,
                " duration_ms=")
                .append(durationMs)
                .append(" result=")
                .append(result)
                .append(" category=")
                .append(resolvedFailureCategory)
                .append(" candidates=")
                .append(candidates)
                .append(platformLabel)
                .toString());
    }

    /**
     * Projects the point through the 4x4 matrix and grows the bounds to include it.
     */
    public void expandBounds(double width, double height) {
        // The matrix is read column-major: indexes 12 and 13 translate, and 3, 7 and 15 give w.
        // For example, the identity matrix maps (2, 3) to (2, 3). bounds holds minX, maxX, minY
        // and maxY in that order.
        double[] matrix = (double[]) this.lock;
        // When enabled, the point is treated as affine and w is not divided out.
        double scale = enabled ? 1.0d : 1.0d / ((matrix[3] * width) + (matrix[7] * height) + matrix[15]);
        double projectedX = ((matrix[4] * height) + (matrix[0] * width) + matrix[12]) * scale;
        double projectedY = ((matrix[5] * height) + (matrix[1] * width) + matrix[13]) * scale;
        double[] bounds = (double[]) this.strategy;
        if (projectedX < bounds[0]) {
            bounds[0] = projectedX;
        } else {
            if (projectedX > bounds[1]) {
                bounds[1] = projectedX;
            }
        }
        if (projectedY < bounds[2]) {
            bounds[2] = projectedY;
        } else {
            if (projectedY > bounds[3]) {
                bounds[3] = projectedY;
            }
        }
    }

    public void logProtectTotals(ProtectTotals before) {
        // Writes one line with the call, success and failure counts, only when enabled.
        if (enabled) {
            ((Callback) lock).invoke(MessageMethod.buildWithValue("event=protect_totals calls=", " success=", before.calls)
                    .append(before.successes).append(" failures=").append(before.failures).toString());
        }
    }

    /**
     * Logs "started", then runs the stage. On success it logs DNS_SUCCESS for the DNS stage and
     * HTTPS_SUCCESS for any other. On an exception it logs a mapped category and rethrows that
     * same exception.
     */
    public Object trackCall(NetworkProbeStage op, Function0 stageProcessor) {
        long startNanos = ((Number) ((CheckStageProcessor) strategy).invoke()).longValue();
        logProbeStage(op, "started", startNanos, null);
        try {
            Object result = stageProcessor.invoke();
            logProbeStage(op, "success", startNanos,
                    op == NetworkProbeStage.DNS ? NetworkProbeCategory.DNS_SUCCESS : NetworkProbeCategory.HTTPS_SUCCESS);
            return result;
        } catch (Exception e) {
            // ConnectException counts as HTTPS_FAILED only in the HTTPS stage. A VpnException
            // counts as HTTPS_FAILED only with code CONNECTIVITY_HTTP_ERROR. Everything else
            // unmatched is UNKNOWN.
            NetworkProbeCategory stage = e instanceof CancellationException ? NetworkProbeCategory.UNKNOWN
                    : e instanceof SocketTimeoutException ? NetworkProbeCategory.TIMEOUT
                    : e instanceof SSLException ? NetworkProbeCategory.TLS_ERROR
                    : e instanceof UnknownHostException ? NetworkProbeCategory.DNS_FAILED
                    : e instanceof ConnectException
                            ? (op != NetworkProbeStage.HTTPS ? NetworkProbeCategory.UNKNOWN : NetworkProbeCategory.HTTPS_FAILED)
                    : (!(e instanceof VpnException) || !StringUtils2.areEqual(((VpnException) e).code, "CONNECTIVITY_HTTP_ERROR"))
                            ? NetworkProbeCategory.UNKNOWN
                            : NetworkProbeCategory.HTTPS_FAILED;
            logProbeStage(op, "error", startNanos, stage);
            throw e;
        }
    }

    /**
     * Returns the clock's current reading, the same value trackCall takes as its start time, not a
     * difference.
     */
    public long elapsedNanos() {
        return ((Number) ((CheckStageProcessor) strategy).invoke()).longValue();
    }

    public void registerLifecycle(Context context) {
        // Runs once, under lock. If the context gives no Application, it reports this and leaves
        // enabled false, so a later call can try again.
        synchronized (lock) {
            if (!enabled) {
                // Prefers the application context and falls back to the context passed in when
                // there is none.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                Application application;
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                } else {
                    application = null;
                }
                if (application == null) {
                    int level = AppLog.level;
                    AppLog.report("Can not cast Context to Application");
                    return;
                }
                if ((ActivityTracker) this.strategy == null) {
                    this.strategy = new ActivityTracker();
                }
                ActivityTracker tracker = (ActivityTracker) this.strategy;
                // Lifecycle callbacks are registered at most once per tracker. The starting
                // activity is taken from the context only when that context is an Activity, and
                // the delay is read from the flag registry.
                if (!tracker.registered) {
                    application.registerActivityLifecycleCallbacks(tracker);
                    if (context instanceof Activity) {
                        tracker.setActivity((Activity) context);
                    }
                    tracker.application = application;
                    FlagKey flag = Flags.ACTIVITY_TRACKER_INTERVAL;
                    tracker.configuredDelay = (Long) FlagRegistry.INSTANCE.provider.getValue(flag);
                    tracker.registered = true;
                }
                enabled = true;
            }
        }
    }

    public void addTask(TaskCompletionListener task) {
        // The queue is created on first use, under the same lock that drainTasks uses.
        synchronized (lock) {
            if ((ArrayDeque<TaskCompletionListener>) strategy == null) {
                strategy = new ArrayDeque<TaskCompletionListener>();
            }
            ((ArrayDeque<TaskCompletionListener>) strategy).add(task);
        }
    }

    public void releaseResources() {
        // Synchronizes on strategy, because lock holds the client here. Nulling the client after
        // disconnect makes later calls do nothing.
        synchronized (strategy) {
            Disconnectable connection = (ServiceClient) this.lock;
            if (connection != null) {
                connection.disconnect();
                this.lock = null;
                Binder.flushPendingCommands();
                return;
            }
        }
    }

    /**
     * Only the first failure is reported; enabled blocks later calls, and the error message is
     * built from the code and the context's source.
     */
    public synchronized void fail(int code) {
        if (enabled) {
            return;
        }

        enabled = true;
        String message = AdErrorMessages.describe(code, ((FailureContext) lock).source);
        dispatch(new LoadError(code, message, "undefined", null, null));
    }

    public void drainTasks(Task task) {
        synchronized (lock) {
            // A second caller returns at once while a drain is running, since the running drain
            // also takes tasks added meanwhile.
            if ((ArrayDeque<TaskCompletionListener>) strategy == null || enabled) {
                return;
            }
            enabled = true;
        }
        while (true) {
            TaskCompletionListener taskEntry;
            // Each task is polled under the lock but run outside it, so addTask from other threads
            // is not blocked by a slow listener. Clearing enabled in the same lock as the empty
            // poll means a task added afterwards waits for the next drainTasks call.
            synchronized (lock) {
                taskEntry = ((ArrayDeque<TaskCompletionListener>) strategy).poll();
                if (taskEntry == null) {
                    enabled = false;
                    return;
                }
            }
            taskEntry.onComplete(task);
        }
    }

    public void addListener(ActivityListener listener) {
        // Locks are taken in the order recorder lock, then tracker lock; removeListener uses the
        // same order.
        synchronized (lock) {
            if ((ActivityTracker) strategy == null) {
                strategy = new ActivityTracker();
            }
            ActivityTracker tracker = (ActivityTracker) strategy;
            synchronized (tracker.lock) {
                tracker.listeners.add(listener);
            }
        }
    }

    public void removeListener(ActivityListener listener) {
        synchronized (lock) {
            ActivityTracker tracker = (ActivityTracker) strategy;
            if (tracker != null) {
                synchronized (tracker.lock) {
                    tracker.listeners.remove(listener);
                }
                return;
            }
        }
    }

    public Activity currentActivity() {
        Activity activity;
        synchronized (lock) {
            ActivityTracker tracker = (ActivityTracker) strategy;
            // With no tracker created yet, there is no current activity.
            if (tracker == null) {
                return null;
            }
            activity = tracker.currentActivity;
        }
        return activity;
    }

    public TraceRecorder withClock(CharFilter jVar) {
        // Throws NullPointerException on a null filter; the copy keeps the split strategy and the
        // enabled flag.
        jVar.getClass();
        return new TraceRecorder((SplitStrategy) this.strategy, this.enabled, jVar);
    }

    public synchronized void dispatch(LoadError response) {
        FlagKey flag = Flags.ALTERNATE_ERROR_EVENT;
        // The event type is 3 when the ALTERNATE_ERROR_EVENT flag is set, and 1 otherwise.
        int type = ((Boolean) FlagRegistry.INSTANCE.provider.getValue(flag)).booleanValue() ? 3 : 1;
        ErrorEvent event = new ErrorEvent(type, response);
        ((AdEventSink) this.strategy).send(event);
    }

    public boolean isForeground() {
        synchronized (lock) {
            ActivityTracker tracker = (ActivityTracker) strategy;
            if (tracker == null) {
                return false;
            }
            return tracker.inForeground.get();
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Unlike onFailure, this completes and records the operation without checking that it is
        // active.
        TrackedOperation operation = (TrackedOperation) strategy;
        operation.complete(true);
        OperationRecorder recorder = (OperationRecorder) lock;
        recorder.record(operation);
        if (enabled) {
            recorder.flush();
        }
    }

    public List<String> splitToList(CharSequence input) {
        input.getClass();
        // The strategy builds the iterator from this recorder and the input; the collected pieces
        // are returned as an unmodifiable list.
        Iterator iterator = ((SplitStrategy) strategy).iterator(this, input);
        ArrayList<String> result = new ArrayList<>();
        while (true) {
            SplitIterator splitIterator = (SplitIterator) iterator;
            if (!splitIterator.hasNext()) {
                return Collections.unmodifiableList(result);
            }
            result.add((String) splitIterator.next());
        }
    }

    /**
     * Mode 6 starts InitRunnable on the background executor during construction; any other mode
     * stores a plain Object.
     */
    public TraceRecorder(Context context, int mode) {
        switch (mode) {
            case 6: {
                Executor executor = Dispatchers.background;
                strategy = executor;
                executor.execute(new InitRunnable(this, 0, context));
                return;
            }
            default:
                strategy = new Object();
                return;
        }
    }

    public TraceRecorder(SplitStrategy strategy, boolean enabled, CharFilter lock) {
        this.strategy = strategy;
        this.enabled = enabled;
        this.lock = lock;
    }

    public TraceRecorder(SplitStrategy strategy) {
        this(strategy, false, EmptyCharFilter.INSTANCE);
    }

    /**
     * Tracer setup: NanoClock times the stages, and the Callback sink serves logProbeStage and
     * logProtectTotals.
     */
    public TraceRecorder(boolean enabled, Callback lock) {
        NanoClock clock = NanoClock.INSTANCE;
        this.enabled = enabled;
        this.lock = lock;
        this.strategy = clock;
    }

    /**
     * Tracer setup for logEvent, which writes through a Function1 sink, timed by NanoClock.
     */
    public TraceRecorder(boolean enabled, Function1 lock) {
        NanoClock clock = NanoClock.INSTANCE;
        this.enabled = enabled;
        this.lock = lock;
        this.strategy = clock;
    }

    /**
     * Leaves every field null and enabled false.
     */
    public TraceRecorder() {}
}
