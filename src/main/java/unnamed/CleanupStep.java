package unnamed;

/**
 * The teardown step the CLEANUP stage is in.
 */
public enum CleanupStep {
    XRAY_STOP,
    TUN_CLOSE,
    DNS_RESET
}
