package unnamed;

/**
 * Watch over a tunnel kept up while the network changed: once armed, the watchdog probes it at
 * RecoveryState.tunnelDeadline.
 */
public final class TunnelWatch {
    public boolean armed;
}
