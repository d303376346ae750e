package unnamed;

/** Steps of the HTTPS check through the tunnel (VpnProbe.measureLatency, TraceRecorder.trackCall). */
public enum NetworkProbeStage {
    DNS,
    HTTPS
}
