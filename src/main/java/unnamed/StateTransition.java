package unnamed;

/**
 * Result of MiscUtils.resolveStatus: the notification state to keep, the event to post now (or
 * null), when to look again (elapsed ms, or null) and whether the warning must be withdrawn. A set
 * mask bit 1 or 2 gives event or nextDeadline its default, null.
 */
public final class StateTransition {
    public final NotificationState state;
    public final AccessEvent event;
    public final Long nextDeadline;
    public final boolean cancelWarning;

    public StateTransition(NotificationState state, AccessEvent event, Long nextDeadline, boolean cancelWarning, int mask) {
        this.state = state;
        this.event = (mask & 2) != 0 ? null : event;
        this.nextDeadline = (mask & 4) != 0 ? null : nextDeadline;
        this.cancelWarning = cancelWarning;
    }
}
