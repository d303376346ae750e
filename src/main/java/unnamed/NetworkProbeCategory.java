package unnamed;

/** Outcome category TraceRecorder.logProbeStage logs for a DNS or HTTPS probe step. */
public enum NetworkProbeCategory {
    DNS_SUCCESS,
    HTTPS_SUCCESS,
    DNS_FAILED,
    HTTPS_FAILED,
    TIMEOUT,
    TLS_ERROR,
    UNKNOWN
}
