package unnamed;

import java.util.Objects;

/**
 * One queued grant-history report: its owner, id (the grant's operation token), JSON body, when it
 * was queued (wall ms), how many sends were tried (0..20) and when it may be claimed next (wall ms).
 */
public final class OutboxEvent {
    public final AccessIdentity identity;
    public final String id;
    public final String body;
    public final long createdAt;
    public final int attempts;
    public final long nextAt;

    public OutboxEvent(AccessIdentity identity, String id, String body, long createdAt, int attempts, long nextAt) {
        this.identity = identity;
        this.id = id;
        this.body = body;
        this.createdAt = createdAt;
        this.attempts = attempts;
        this.nextAt = nextAt;
    }

    public final OutboxEvent withSchedule(int attempts, long nextAt) {
        return new OutboxEvent(this.identity, this.id, this.body, this.createdAt, attempts, nextAt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OutboxEvent)) {
            return false;
        }
        OutboxEvent event = (OutboxEvent) other;
        return this.identity.equals(event.identity) && this.id.equals(event.id) && this.body.equals(event.body)
                && this.createdAt == event.createdAt && this.attempts == event.attempts && this.nextAt == event.nextAt;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.identity, this.id, this.body, this.createdAt, this.attempts, this.nextAt);
    }
}
