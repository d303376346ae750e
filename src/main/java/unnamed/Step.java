package unnamed;

/**
 * Step of a PhaseRecord: the StepRunner stages plus the TUN teardown of a stop.
 */
public enum Step {
    CONFIG,
    TUN,
    XRAY,
    HTTPS,
    CLEANUP,
    TUN_TEARDOWN
}
