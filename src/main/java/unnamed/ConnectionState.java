package unnamed;

/** The Xray runtime's local state as analytics reports it (local_state idle/running/uncertain). */
public enum ConnectionState {
    IDLE,
    RUNNING,
    UNCERTAIN
}
