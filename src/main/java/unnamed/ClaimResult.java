package unnamed;

/**
 * Answer to a history claim: the event to send now (or null) and when to claim again (wall ms, or
 * null when nothing is waiting).
 */
public final class ClaimResult {
    public final OutboxEvent event;
    public final Long wakeAt;

    public ClaimResult(OutboxEvent event, Long wakeAt) {
        this.event = event;
        this.wakeAt = wakeAt;
    }
}
