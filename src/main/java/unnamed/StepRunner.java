/*
 * Times VPN setup stages and reports each start and outcome as a "vpn_stage" analytics event, and
 * optionally also as a debug log line. run is the entry point: it takes a start time from
 * clock, emits a "started" event, runs the block, and calls recordStage with success or failure.
 * recordStage also stores per-stage metrics in the current SessionTelemetry when one exists. Failures
 * are always rethrown; plain exceptions from CONFIG, TUN and XRAY are first turned into a
 * VpnException.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.MapsKt;

public final class StepRunner {
    /**
     * When true, run and recordStage also send plain-text lines to logger.
     */
    public final boolean debugEnabled;
    public final Callback logger;
    /**
     * Its readings are treated as nanoseconds: every duration is the difference from start divided
     * by 1,000,000 to give milliseconds.
     */
    public final NanoClock clock;

    public StepRunner(boolean bl, Callback callback) {
        NanoClock elapsedClock = NanoClock.INSTANCE;
        this.debugEnabled = bl;
        this.logger = callback;
        this.clock = elapsedClock;
    }

    /**
     * start must come from the same clock. The clock is read separately for the span, the event
     * and the log, so the three durations can differ slightly.
     */
    public final void recordStage(String event, TeardownStep stage, long start, boolean success, String nativeCode, VpnException error) {
        SessionTelemetry span = (SessionTelemetry) SessionTelemetry.CURRENT.get();
        Map details = null;
        if (span != null) {
            String stageName = stage.name();
            Locale locale = Locale.ROOT;
            locale.getClass();
            // Locale.ROOT keeps lowercasing independent of the device locale, so "TUN" always
            // becomes "tun".
            String key = stageName.toLowerCase(locale);
            key.getClass();
            long elapsed = ((Number) this.clock.invoke()).longValue() - start;
            // Negative elapsed time is clamped to 0; otherwise, for example, 2,500,000 ns becomes
            // 2 ms after integer division.
            long durationMs = (elapsed < 0L ? 0L : elapsed) / 1000000L;
            // A stage counts as timed out when the error code is one of the two listed codes or
            // the error kind is TIMEOUT; a null error never counts as a timeout.
            boolean timedOut = CollectionUtils.containsValue(ArrayUtils.asList(new String[]{"VPN_HTTPS_TIMEOUT", "VPN_TEARDOWN_TIMEOUT"}), error != null ? error.code : null)
                    || (error != null ? error.kind : null) == ErrorKind.TIMEOUT;
            // Locking on the span serialises these metric writes with any other code that
            // synchronizes on the same span.
            synchronized (span) {
                // Only these six stage keys are written to span metrics; any other stage, such as
                // XRAY, is reported through analytics alone.
                if (ArrayUtils.asList(new String[]{"tcp", "config", "ping", "tun", "https", "cleanup"}).contains(key)) {
                    Map metrics = ValueHelpers.latencyEntry(durationMs, success, timedOut);
                    // After the span has ended, only a cleanup entry may still be added, and only
                    // if none exists, so earlier results are never overwritten.
                    if (!span.ended) {
                        span.metrics.put(key, metrics);
                    } else if (key.equals("cleanup")) {
                        span.metrics.putIfAbsent(key, metrics);
                    }
                }
            }
        }
        CopyOnWriteArrayList listeners = Analytics.sinks;
        KeyValue stepPair = new KeyValue("step", stage.name());
        String result = success ? "success" : "error";
        KeyValue resultPair = new KeyValue("result", result);
        KeyValue codePair = new KeyValue("native_code", nativeCode);
        long elapsed = ((Number) this.clock.invoke()).longValue() - start;
        long clamped = elapsed < 0L ? 0L : elapsed;
        KeyValue[] pairs = new KeyValue[4];
        pairs[0] = stepPair;
        pairs[1] = resultPair;
        pairs[2] = codePair;
        Long durationMs = clamped / 1000000L;
        pairs[3] = new KeyValue("duration_ms", durationMs);
        Map fields = MapUtils.of(pairs);
        if (error != null) {
            details = error.details();
        }
        // The event carries step, result, native_code and duration_ms, merged with the error
        // details, or EmptyHolder.EMPTY when there is no VpnException.
        Analytics.track("vpn_stage", MapsKt.plus(fields, details == null ? EmptyHolder.EMPTY : details));
        if (this.debugEnabled) {
            Callback log = this.logger;
            String name = stage.name();
            String outcome = success ? "success" : "error";
            long elapsedNs = ((Number) this.clock.invoke()).longValue() - start;
            long ms = (elapsedNs >= 0L ? elapsedNs : 0L) / 1000000L;
            log.invoke(MethodKind.buildMessage("event=", event, " stage=", name, " result=").append(outcome).append(" duration_ms=").append(ms)
                    .append(" category=").append(nativeCode).toString());
        }
    }

    /**
     * Runs block on the calling thread and returns its result. Any throwable it raises is recorded
     * first and then rethrown, possibly replaced by a VpnException.
     */
    public final Object run(TeardownStep stage, Invokable block) {
        String category = stage.category;
        long start = ((Number) this.clock.invoke()).longValue();
        CopyOnWriteArrayList listeners = Analytics.sinks;
        KeyValue[] pairs = new KeyValue[2];
        pairs[0] = new KeyValue("step", stage.name());
        pairs[1] = new KeyValue("result", "started");
        Analytics.track("vpn_stage", MapUtils.of(pairs));
        boolean debug = this.debugEnabled;
        TeardownStep https = TeardownStep.HTTPS;
        // HTTPS gets an extra debug line at start, with a fixed duration of 0 and category NONE.
        if (debug && stage == https) {
            this.logger.invoke("event=https_probe_started stage=HTTPS result=started duration_ms=0 category=NONE");
        }
        try {
            TeardownStep cleanup = TeardownStep.CLEANUP;
            // CLEANUP stages never touch the trace context.
            if (stage != cleanup) {
                ThreadLocal current = TraceContext.CURRENT;
                TraceContext context = Tracing.current();
                if (context != null) {
                    context.enter(stage.name());
                }
            }
            Object result = block.invoke();
            if (stage != cleanup) {
                ThreadLocal current = TraceContext.CURRENT;
                TraceContext context = Tracing.current();
                if (context != null) {
                    context.enter(stage.name());
                }
            }
            // Success is recorded with stage.label as the event name and native code NONE.
            this.recordStage(stage.label, stage, start, true, "NONE", null);
            return result;
        }
        catch (Throwable thrown) {
            String event = stage == https ? "https_probe_failed" : "vpn_stage_failed";
            // Cancellation is reported with code UNKNOWN instead of the stage's category.
            String nativeCode = thrown instanceof CancellationException ? "UNKNOWN" : category;
            boolean isCheck = thrown instanceof VpnException;
            this.recordStage(event, stage, start, false, nativeCode, isCheck ? (VpnException) thrown : null);
            if (!isCheck) {
                // Only non-cancellation Exceptions from CONFIG, TUN or XRAY are wrapped; Errors,
                // cancellations and failures from other stages propagate unchanged.
                if (thrown instanceof Exception && !(thrown instanceof CancellationException)) {
                    TeardownStep[] wrapped = new TeardownStep[3];
                    wrapped[0] = TeardownStep.CONFIG;
                    wrapped[1] = TeardownStep.TUN;
                    wrapped[2] = TeardownStep.XRAY;
                    if (Lists.toList(wrapped).contains(stage)) {
                        // The user-facing text is chosen by ordinal: ordinals 0 and 1 each have
                        // their own message, and any other ordinal gets the third.
                        int n = stage.ordinal();
                        String text;
                        if (n != 0) {
                            if (n != 1) {
                                text = "Не удалось запустить Xray";
                            } else {
                                text = "Android не предоставил VPN-интерфейс";
                            }
                        } else {
                            text = "Не удалось подготовить конфигурацию VPN";
                        }
                        String message = thrown.getMessage();
                        // The replacement uses the stage category and name plus a sanitized copy
                        // of the original message, or an empty string when that message is null.
                        throw new VpnException(category, text, null, null, stage.name(), Sanitizer.sanitize(message == null ? "" : message),
                                ErrorSource.BRIDGE_EXCEPTION, null, 140);
                    }
                }
            } else {
                VpnException error = (VpnException) thrown;
                String name = stage.name();
                name.getClass();
                // A stage already set on the VpnException is kept; only a missing one is filled
                // with this stage's name.
                if (error.step == null) {
                    error.step = name;
                }
            }
            throw thrown;
        }
    }
}
