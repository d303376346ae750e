package unnamed;

/**
 * State of the TUN interface around a PhaseRecord.
 */
public enum TunnelState {
    NONE,
    OPEN
}
