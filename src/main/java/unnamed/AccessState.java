package unnamed;

/**
 * State of an access period: nothing granted, granted but not started, running, or ended.
 */
public enum AccessState {
    NONE,
    READY,
    ACTIVE,
    EXPIRED
}
