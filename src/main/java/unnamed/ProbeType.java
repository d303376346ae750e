package unnamed;

/** Step of the server preflight: the whole check, the TCP probe, the config conversion, the core ping. */
public enum ProbeType {
    HEALTH_CHECK,
    TCP,
    CONFIG,
    PING
}
