package unnamed;

import java.util.List;

/**
 * A VPN start request as parsed from the Flutter call (CommonUtils.parseServerConfig): trigger
 * "auto" or "manual", the servers in order, the preflight mode ("normal" or "skip_ping"), the
 * access owner and the analytics attempt id.
 */
public final class StartRequest {
    public final String trigger;
    public final List servers;
    public final String preflightMode;
    public final AccessIdentity owner;
    public final String attemptId;
    /** The single server's id of a one-server request, else null. */
    public final String serverId;

    public StartRequest(String trigger, List servers, String preflightMode, AccessIdentity owner, String attemptId) {
        this.trigger = trigger;
        this.servers = servers;
        this.preflightMode = preflightMode;
        this.owner = owner;
        this.attemptId = attemptId;
        Server only = servers != null && servers.size() == 1 ? (Server) servers.get(0) : null;
        this.serverId = only != null ? only.id : null;
    }

    /**
     * Kotlin default constructor form: mask and marker are not used, every argument is given.
     */
    public StartRequest(String trigger, List servers, String preflightMode, AccessIdentity owner, String attemptId,
            int mask, boolean marker) {
        this(trigger, servers, preflightMode, owner, attemptId);
    }
}
