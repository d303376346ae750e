package unnamed;

/** Events of the server preflight (PingProbe) as TraceRecorder logs them; label is the event name. */
public enum ProbeStage {
    STARTED("preflight_started"),
    TCP_COMPLETED("tcp_completed"),
    CONFIG_CONVERTED("config_converted"),
    PING_STARTED("ping_started"),
    PING_COMPLETED("ping_completed"),
    SKIPPED("ping_skipped"),
    FAILED("preflight_failed");

    public final String label;

    ProbeStage(String label) {
        this.label = label;
    }
}
