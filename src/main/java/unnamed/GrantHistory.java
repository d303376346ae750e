package unnamed;

import java.util.List;

/**
 * The grant-history outbox as stored in grant-history.bin: queued events (at most 128), send
 * throttles per (origin, deviceId) and pauses per owner (at most 256 each).
 */
public final class GrantHistory {
    public final List events;
    public final List throttles;
    public final List pauses;

    public GrantHistory(List events, List throttles, List pauses) {
        this.events = events;
        this.throttles = throttles;
        this.pauses = pauses;
    }

    /**
     * Mask bits 0 events, 1 throttles, 2 pauses: a set bit keeps the history's own list.
     */
    public static GrantHistory copy(GrantHistory history, List events, List throttles, int mask) {
        return copy(history, events, throttles, null, mask | 4);
    }

    public static GrantHistory copy(GrantHistory history, List events, List throttles, List pauses, int mask) {
        return new GrantHistory((mask & 1) != 0 ? history.events : events, (mask & 2) != 0 ? history.throttles : throttles, (mask & 4) != 0 ? history.pauses : pauses);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GrantHistory)) {
            return false;
        }
        GrantHistory history = (GrantHistory) other;
        return this.events.equals(history.events) && this.throttles.equals(history.throttles) && this.pauses.equals(history.pauses);
    }

    @Override
    public int hashCode() {
        return (this.events.hashCode() * 31 + this.throttles.hashCode()) * 31 + this.pauses.hashCode();
    }
}
