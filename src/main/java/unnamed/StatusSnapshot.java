package unnamed;

/** The Xray runtime's status (TaskInvoker case 14): its state, and whether a session and an error are present. */
public final class StatusSnapshot {
    public final ConnectionState state;
    public final boolean sessionPresent;
    public final boolean errorPresent;

    public StatusSnapshot(ConnectionState state, boolean sessionPresent, boolean errorPresent) {
        this.state = state;
        this.sessionPresent = sessionPresent;
        this.errorPresent = errorPresent;
    }
}
