package unnamed;

/**
 * A teardown step that failed, reported as the cleanup error's native code.
 */
public enum CleanupError {
    XRAY_STOP_FAILED,
    TUN_CLOSE_FAILED,
    DNS_RESET_FAILED
}
