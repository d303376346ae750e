package unnamed;

/** The Xray runtime's status (TaskInvoker case 14), made from its state and whether a session and an error are present. */
public final class StatusSnapshot {
    public StatusSnapshot(ConnectionState state, boolean sessionPresent, boolean errorPresent) {
    }
}
