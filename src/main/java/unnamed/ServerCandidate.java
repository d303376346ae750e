package unnamed;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * One server after preflight: the server, its Xray config (null when conversion failed), its
 * health, the preflight error (null when it passed) and the per-step latencies
 * ("tcp"/"config"/"ping" -> metrics map).
 */
public final class ServerCandidate {
    public final Server server;
    public final JSONObject config;
    public final ServerHealth health;
    public final VpnException error;
    public final Map latencies;
    public final String displayName;

    public ServerCandidate(Server server, JSONObject config, ServerHealth health, VpnException error, Map latencies) {
        this.server = server;
        this.config = config;
        this.health = health;
        this.error = error;
        this.latencies = latencies != null ? latencies : Collections.emptyMap();
        this.displayName = server.serverName;
    }

    /**
     * Kotlin defaults form: mask bit 3 leaves error null, bit 4 leaves latencies empty.
     */
    public ServerCandidate(Server server, JSONObject config, ServerHealth health, VpnException error, int mask) {
        this(server, config, health, (mask & 8) != 0 ? null : error, null);
    }

    /**
     * Copy: mask bits 0..4 (server, config, health, error, latencies) keep the original value.
     */
    public static ServerCandidate copy(ServerCandidate candidate, Server server, JSONObject config, Map latencies, int mask) {
        return new ServerCandidate((mask & 1) != 0 ? candidate.server : server, (mask & 2) != 0 ? candidate.config : config,
                candidate.health, candidate.error, (mask & 16) != 0 ? candidate.latencies : latencies);
    }

    public final ServerHealth state() {
        return this.health;
    }

    public final boolean isAvailable() {
        return this.config != null && this.error == null;
    }

    @Override
    public String toString() {
        return "ServerCandidate(" + server + ", health=" + health + ", error=" + (error != null ? error.code : null) + ")";
    }
}
