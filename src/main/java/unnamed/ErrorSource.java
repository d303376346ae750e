package unnamed;

/**
 * Where a VPN failure was raised.
 */
public enum ErrorSource {
    BRIDGE_EXCEPTION,
    BRIDGE_RESULT
}
