package unnamed;

/**
 * Cause of a failed VPN phase, as reported in the "cause" analytics attribute (the
 * EventSchema "cause" set; MapFlattener builds its allow-list from these names).
 */
public enum FailureCause {
    BRIDGE_EXCEPTION,
    CORE_CLOSE_FAILED,
    DNS_RESET_FAILED,
    LINKAGE,
    NATIVE_REJECTED,
    RESPONSE_INVALID,
    TUN_CLOSE_FAILED,
    TUN_TEARDOWN_TIMEOUT,
    UNKNOWN
}
