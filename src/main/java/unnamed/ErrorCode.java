package unnamed;

/**
 * Failure codes of the preflight probes and the Xray bridge. They end up as the "reason" of a
 * VpnException's diagnostics.
 */
public enum ErrorCode {
    UNKNOWN,
    TCP_TIMEOUT,
    TCP_CONNECT_FAILED,
    PING_TIMEOUT,
    PING_TARGET_UNREACHABLE,
    REALITY_HANDSHAKE_FAILED,
    XHTTP_REQUEST_FAILED,
    XRAY_CONFIG_INVALID,
    XRAY_ENGINE_FAILED
}
