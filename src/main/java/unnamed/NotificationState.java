package unnamed;

import java.util.Objects;

/**
 * What AccessNotifier remembers per owner (SharedPreferences "state.<hash>"): the deadline and boot
 * the flags belong to, whether the VPN was running (warnings armed), which notices were shown and
 * when the last one was posted (elapsed ms). copy and copyWithFlags keep every field whose mask
 * bit is set (bit 0 expiry ... bit 6 lastNotifiedAt); a cleared flag bit (2..5) takes flag, a
 * cleared bit 6 takes lastNotifiedAt.
 */
public final class NotificationState {
    public final Long expiry;
    public final long generation;
    public final boolean active;
    public final boolean warningShown;
    public final boolean endedShown;
    public final boolean renewalShown;
    public final Long lastNotifiedAt;

    public NotificationState(Long expiry, long generation, boolean active, boolean warningShown, boolean endedShown, boolean renewalShown, Long lastNotifiedAt) {
        this.expiry = expiry;
        this.generation = generation;
        this.active = active;
        this.warningShown = warningShown;
        this.endedShown = endedShown;
        this.renewalShown = renewalShown;
        this.lastNotifiedAt = lastNotifiedAt;
    }

    /**
     * Flags start cleared; a set bit 0, 1 or 6 gives that field its default (null, 0, null).
     */
    public NotificationState(Long expiry, long generation, Long lastNotifiedAt, int mask) {
        this((mask & 1) != 0 ? null : expiry, (mask & 2) != 0 ? 0L : generation, false, false, false, false, (mask & 64) != 0 ? null : lastNotifiedAt);
    }

    public static NotificationState copy(NotificationState state, boolean flag, Long lastNotifiedAt, int mask) {
        return new NotificationState(state.expiry, state.generation,
                (mask & 4) != 0 ? state.active : flag,
                (mask & 8) != 0 ? state.warningShown : flag,
                (mask & 16) != 0 ? state.endedShown : flag,
                (mask & 32) != 0 ? state.renewalShown : flag,
                (mask & 64) != 0 ? state.lastNotifiedAt : lastNotifiedAt);
    }

    public static NotificationState copyWithFlags(NotificationState state, boolean flag, Long lastNotifiedAt, int mask) {
        return copy(state, flag, lastNotifiedAt, mask);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationState)) {
            return false;
        }
        NotificationState state = (NotificationState) other;
        return Objects.equals(this.expiry, state.expiry) && this.generation == state.generation
                && this.active == state.active && this.warningShown == state.warningShown
                && this.endedShown == state.endedShown && this.renewalShown == state.renewalShown
                && Objects.equals(this.lastNotifiedAt, state.lastNotifiedAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.expiry, this.generation, this.active, this.warningShown, this.endedShown, this.renewalShown, this.lastNotifiedAt);
    }

    @Override
    public String toString() {
        return "NotificationState(expiry=" + this.expiry + ", generation=" + this.generation + ", active=" + this.active
                + ", warningShown=" + this.warningShown + ", endedShown=" + this.endedShown + ", renewalShown=" + this.renewalShown
                + ", lastNotifiedAt=" + this.lastNotifiedAt + ")";
    }
}
