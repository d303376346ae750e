package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Immutable snapshot of the VPN state that VpnManager publishes to its observers and the Flutter
 * side reads through toMap. Fields by index (the bits of the copy masks): 0 status, 1 errorCode,
 * 2 message, 3 serverId, 4 latencyMs, 5 countryCode, 6 connectedAt, 7 serverName, 8 serverHealth,
 * 9 extras, 10 version, 11 attemptId.
 */
public final class VpnState {
    public final VpnStatus status;
    public final String errorCode;
    public final String message;
    public final String serverId;
    public final Long latencyMs;
    public final String countryCode;
    public final Long connectedAt;
    public final String serverName;
    /** Health per server id (ServerHealth), as known from preflight and failed attempts. */
    public final Map serverHealth;
    public final Map extras;
    public final long version;
    public final String attemptId;

    public VpnState(VpnStatus status, String errorCode, String message, String serverId, Long latencyMs,
            String countryCode, Long connectedAt, String serverName, Map serverHealth, Map extras, long version,
            String attemptId) {
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
        this.serverId = serverId;
        this.latencyMs = latencyMs;
        this.countryCode = countryCode;
        this.connectedAt = connectedAt;
        this.serverName = serverName;
        this.serverHealth = serverHealth != null ? serverHealth : new LinkedHashMap();
        this.extras = extras;
        this.version = version;
        this.attemptId = attemptId;
    }

    /**
     * A state with the status, a server name and extras; everything else at its default.
     */
    public VpnState(VpnStatus status, String serverName, Map extras, int mask) {
        this(status, null, null, null, null, null, null, serverName, null, extras, 0L, null);
    }

    /**
     * Copies state, replacing each field whose mask bit is clear with the given value (Kotlin copy
     * with defaults). The server name is not among the arguments and is always kept.
     */
    public static VpnState copy$default(VpnState state, VpnStatus status, String errorCode, String message,
            String serverId, Long latencyMs, String countryCode, Long connectedAt, Map serverHealth, Map extras,
            long version, String attemptId, int mask) {
        return new VpnState(
                (mask & 1) != 0 ? state.status : status,
                (mask & 2) != 0 ? state.errorCode : errorCode,
                (mask & 4) != 0 ? state.message : message,
                (mask & 8) != 0 ? state.serverId : serverId,
                (mask & 16) != 0 ? state.latencyMs : latencyMs,
                (mask & 32) != 0 ? state.countryCode : countryCode,
                (mask & 64) != 0 ? state.connectedAt : connectedAt,
                state.serverName,
                (mask & 256) != 0 ? state.serverHealth : serverHealth,
                (mask & 512) != 0 ? state.extras : extras,
                (mask & 1024) != 0 ? state.version : version,
                (mask & 2048) != 0 ? state.attemptId : attemptId);
    }

    public static VpnState copy(VpnState state, VpnStatus status, String errorCode, String message,
            String serverId, Long latencyMs, String countryCode, Long connectedAt, Map serverHealth, Map extras,
            long version, String attemptId, int mask) {
        return copy$default(state, status, errorCode, message, serverId, latencyMs, countryCode, connectedAt,
                serverHealth, extras, version, attemptId, mask);
    }

    /**
     * The same state with a new status on the given server: the error is cleared, the server's id,
     * name and country are taken, and latency is the measured one (null when unknown). Entering
     * CONNECTED stamps connectedAt.
     */
    public final VpnState withStatus(Server server, VpnStatus status, Long latency) {
        Long connected = status == VpnStatus.CONNECTED
                ? (this.status == VpnStatus.CONNECTED && this.connectedAt != null ? this.connectedAt : Long.valueOf(System.currentTimeMillis()))
                : null;
        return new VpnState(status, null, null, server != null ? server.id : this.serverId, latency,
                server != null ? server.countryCode : this.countryCode, connected,
                server != null ? server.serverName : this.serverName, this.serverHealth, this.extras, this.version,
                this.attemptId);
    }

    /**
     * The state as the Flutter side reads it.
     */
    public final Map toMap() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("status", this.status.name());
        map.put("errorCode", this.errorCode);
        map.put("message", this.message);
        map.put("serverId", this.serverId);
        map.put("serverName", this.serverName);
        map.put("countryCode", this.countryCode);
        map.put("latencyMs", this.latencyMs);
        map.put("connectedAt", this.connectedAt);
        LinkedHashMap health = new LinkedHashMap();
        for (Object entry : this.serverHealth.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            Object value = e.getValue();
            health.put(e.getKey(), value instanceof ServerHealth ? ((ServerHealth) value).toMap() : value);
        }
        map.put("serverHealth", health);
        map.put("details", this.extras);
        map.put("version", this.version);
        map.put("attemptId", this.attemptId);
        return map;
    }

    @Override
    public String toString() {
        return "VpnState" + toMap();
    }
}
