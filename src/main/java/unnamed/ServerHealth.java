package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Health of one server: status ("checking", "available", "unavailable", "error",
 * "preflight_skipped", or null before any check), the measured latency in ms, when it was checked
 * (wall-clock ms) and its score (higher is better, see ServerScoring).
 */
public final class ServerHealth {
    public final String status;
    public final Long latency;
    public final Long checkedAt;
    public final int score;

    public ServerHealth(String status, Long latency, Long checkedAt, int score) {
        this.status = status;
        this.latency = latency;
        this.checkedAt = checkedAt;
        this.score = score;
    }

    /**
     * Kotlin defaults form without latency: mask bit 0 status, 1 latency, 2 checkedAt, 3 score
     * mark the fields left at their defaults (null, null, null, 0).
     */
    public ServerHealth(String status, Long checkedAt, int score, int mask) {
        this((mask & 1) != 0 ? null : status, null, (mask & 4) != 0 ? null : checkedAt, (mask & 8) != 0 ? 0 : score);
    }

    /**
     * Copy with a new check time and score; latency is kept when mask bit 1 is set, else cleared.
     */
    public static ServerHealth copy$default(ServerHealth health, long checkedAt, int score, int mask) {
        return new ServerHealth(health.status, (mask & 2) != 0 ? health.latency : null, checkedAt, score);
    }

    public final String status() {
        return this.status;
    }

    public final Map toMap() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("status", this.status);
        map.put("latencyMs", this.latency);
        map.put("checkedAt", this.checkedAt);
        map.put("score", this.score);
        return map;
    }

    @Override
    public String toString() {
        return "ServerHealth" + toMap();
    }
}
