package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Telemetry of one VPN session (one analytics attempt): it keeps the stages' metrics and the
 * recovery outcome, and reports the stop once; the attempt, failure, state and network hooks
 * record nothing. VpnManager creates it on start; the service installs it as the current one
 * (CURRENT) on its worker thread.
 */
public final class SessionTelemetry {
    public static final ThreadLocal CURRENT = new ThreadLocal();

    public final String attemptId;
    public final Map deepLinkData;
    /** Nanosecond clock the start times and elapsed times are measured on. */
    public final NanoClock clock = NanoClock.INSTANCE;
    public final long startedAt;
    /** Stage key ("tcp", "config", "ping", "tun", "https", "cleanup") -> metrics map. */
    public final LinkedHashMap metrics = new LinkedHashMap();
    /** Last recovery outcome: {result, reason}. */
    public Map recovery;
    public volatile boolean ended;

    public SessionTelemetry(String attemptId, Map deepLinkData, String serverId) {
        this.attemptId = attemptId;
        this.deepLinkData = deepLinkData;
        this.startedAt = ((Number) this.clock.invoke()).longValue();
    }

    /**
     * Analytics parameters that go with every state event of this session.
     */
    public final Map getDeepLinkData() {
        return this.deepLinkData;
    }

    public final void onStateChanged(VpnStatus status, String errorCode) {
    }

    public final void onError(VpnException error) {
    }

    /**
     * A preflight probe of serverId starts.
     */
    public final void start(String serverId) {
    }

    /**
     * A connect attempt on the named server starts.
     */
    public final void beginAttempt(String displayName) {
    }

    /**
     * Milliseconds since start (a reading of clock), never negative.
     */
    public final Long elapsedSince(long start) {
        long elapsed = ((Number) this.clock.invoke()).longValue() - start;
        return (elapsed < 0L ? 0L : elapsed) / 1000000L;
    }

    public final void recordFailure(String serverId, String reason, Long elapsedMs) {
    }

    public final void reportFailure(String serverId, String reason, Long elapsedMs) {
        recordFailure(serverId, reason, elapsedMs);
    }

    /**
     * A network status report while this session is active.
     */
    public final void onNetwork(Map fields, Long networkHandle) {
    }

    /**
     * Ends the session with its stop reason (USER, REVOKED, LOST, UNKNOWN) and reports its
     * lifetime once.
     */
    public final void recordStop(String reason) {
        LinkedHashMap params;
        synchronized (this) {
            if (this.ended) {
                return;
            }
            this.ended = true;
            params = new LinkedHashMap();
            params.put("operation", "stop");
            params.put("result", reason.equals("USER") ? "ok" : "error");
            params.put("duration_ms", elapsedSince(this.startedAt));
            if (this.attemptId != null) {
                params.put("attempt_id", this.attemptId);
            }
        }
        Analytics.track("xray_lifecycle", params);
    }
}
