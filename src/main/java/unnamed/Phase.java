package unnamed;

/**
 * Phase a PhaseRecord belongs to: connecting, stopping, or the cleanup after a failure.
 */
public enum Phase {
    CONNECT,
    STOP,
    CLEANUP
}
