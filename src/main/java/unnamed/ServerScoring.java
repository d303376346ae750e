package unnamed;

import java.util.HashMap;

/**
 * Scores servers for ordering (higher is better). A server's score drops by 100 for each failure
 * in a row and is restored by a success; the base score prefers a lower priority number.
 */
public final class ServerScoring {
    public static final ServerScoring INSTANCE = new ServerScoring();

    private final HashMap failures = new HashMap();

    public ServerScoring() {
    }

    private static int base(Server server) {
        return 1000 - Math.max(0, Math.min(server.priority, 999));
    }

    /**
     * Records one more failure of server and returns its lowered score.
     */
    public final synchronized int failurePenalty(Server server) {
        Integer count = (Integer) this.failures.get(server.id);
        int next = count == null ? 1 : Math.min(count + 1, 10);
        this.failures.put(server.id, next);
        return base(server) - 100 * next;
    }

    public final int failureScore(Server server) {
        return failurePenalty(server);
    }

    /**
     * Records a success of server (its failure streak ends) and returns its score.
     */
    public final synchronized int successScore(Server server) {
        this.failures.remove(server.id);
        return base(server);
    }
}
