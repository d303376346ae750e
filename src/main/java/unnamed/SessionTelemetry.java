package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Telemetry of one VPN session (one analytics attempt): the stages' metrics, the server attempts
 * and their failures, recovery outcomes, network reports and the stop reason. VpnManager creates
 * it on start; the service installs it as the current one (CURRENT) on its worker thread.
 * Everything is read and written under the object's own lock.
 */
public final class SessionTelemetry {
    public static final ThreadLocal CURRENT = new ThreadLocal();

    public final String attemptId;
    public final Map deepLinkData;
    public final String serverId;
    /** Nanosecond clock the start times and elapsed times are measured on. */
    public final NanoClock clock = NanoClock.INSTANCE;
    public final long startedAt;
    /** Stage key ("tcp", "config", "ping", "tun", "https", "cleanup") -> metrics map. */
    public final LinkedHashMap metrics = new LinkedHashMap();
    /** Server attempts in order: {server, result, reason, elapsed_ms}. */
    public final List attempts = new ArrayList();
    /** Last network report while the session was active. */
    public Map network;
    /** Last recovery outcome: {result, reason}. */
    public Map recovery;
    public String currentServer;
    public String lastStatus;
    public String lastErrorCode;
    public String stopReason;
    public volatile boolean ended;

    public SessionTelemetry(String attemptId, Map deepLinkData, String serverId) {
        this.attemptId = attemptId;
        this.deepLinkData = deepLinkData;
        this.serverId = serverId;
        this.startedAt = ((Number) this.clock.invoke()).longValue();
    }

    public static SessionTelemetry current() {
        return (SessionTelemetry) CURRENT.get();
    }

    /**
     * Analytics parameters that go with every state event of this session.
     */
    public final Map getDeepLinkData() {
        return this.deepLinkData;
    }

    public final synchronized void onStateChanged(VpnStatus status, String errorCode) {
        this.lastStatus = status.name();
        this.lastErrorCode = errorCode;
    }

    public final synchronized void onError(VpnException error) {
        this.lastErrorCode = error.code;
    }

    /**
     * A preflight probe of serverId starts.
     */
    public final synchronized void start(String serverId) {
        if (!this.ended) {
            this.currentServer = serverId;
        }
    }

    /**
     * A connect attempt on the named server starts.
     */
    public final synchronized void beginAttempt(String displayName) {
        if (!this.ended) {
            this.currentServer = displayName;
            LinkedHashMap attempt = new LinkedHashMap();
            attempt.put("server", displayName);
            attempt.put("result", "started");
            this.attempts.add(attempt);
        }
    }

    /**
     * Milliseconds since start (a reading of clock), never negative.
     */
    public final Long elapsedSince(long start) {
        long elapsed = ((Number) this.clock.invoke()).longValue() - start;
        return (elapsed < 0L ? 0L : elapsed) / 1000000L;
    }

    public final synchronized void recordFailure(String serverId, String reason, Long elapsedMs) {
        if (this.ended) {
            return;
        }
        LinkedHashMap failure = new LinkedHashMap();
        failure.put("server", serverId);
        failure.put("result", "error");
        failure.put("reason", reason);
        failure.put("elapsed_ms", elapsedMs);
        this.attempts.add(failure);
    }

    public final void reportFailure(String serverId, String reason, Long elapsedMs) {
        recordFailure(serverId, reason, elapsedMs);
    }

    /**
     * A network status report while this session is active.
     */
    public final synchronized void onNetwork(Map fields, Long networkHandle) {
        if (this.ended) {
            return;
        }
        LinkedHashMap report = new LinkedHashMap(fields);
        report.put("network", networkHandle);
        this.network = report;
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
            this.stopReason = reason;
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

    public final synchronized Map snapshot() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("attempt_id", this.attemptId);
        map.put("metrics", new LinkedHashMap(this.metrics));
        map.put("attempts", new ArrayList(this.attempts));
        map.put("recovery", this.recovery);
        map.put("network", this.network);
        map.put("stop_reason", this.stopReason);
        return Collections.unmodifiableMap(map);
    }
}
