package unnamed;

/**
 * Probe scheduling of the VPN service's watchdog. All fields are read and written under this
 * object's lock. generation identifies the current network period: teardown and every change of
 * the physical network bump it, so a probe or recovery begun before no longer counts (isCurrent).
 * pending asks for a health probe no sooner than notBefore and nextProbeAt; prewarmed with an armed
 * tunnelWatch asks for one at tunnelDeadline. Times are SystemClock.elapsedRealtime ms.
 */
public final class RecoveryState {
    /** Time a new network is given to settle before it is probed. */
    public static final long SETTLE_MS = 1500L;
    /** Time a tunnel kept across a network change is given before it is probed. */
    public static final long TUNNEL_GRACE_MS = 3000L;

    public boolean closed;
    public boolean probing;
    public boolean pending;
    public boolean prewarmed;
    public TunnelWatch tunnelWatch;
    public long notBefore;
    public long nextProbeAt;
    public long tunnelDeadline;
    public long generation;
    public long lastCheckAt;
    /** Handle of the physical network last seen, null while there is none. */
    public Long networkHandle;
    public boolean networkKnown;
    public boolean networkAllowed = true;

    /**
     * Feeds a network snapshot: a different physical network (or its loss or return) starts a
     * new generation and asks for a probe once the network has settled.
     */
    public final synchronized void observeNetwork(ConnectionInfo snapshot, long now) {
        NetworkSnapshot network = snapshot != null ? snapshot.network : null;
        Long handle = network != null ? Long.valueOf(network.getHandle()) : null;
        this.networkAllowed = snapshot != null && snapshot.allowed;
        if (!this.networkKnown) {
            this.networkKnown = true;
            this.networkHandle = handle;
            return;
        }
        if (handle == null ? this.networkHandle != null : !handle.equals(this.networkHandle)) {
            this.networkHandle = handle;
            this.generation += 1L;
            if (!this.closed) {
                this.pending = true;
                this.notBefore = now + SETTLE_MS;
            }
        }
    }

    /**
     * The tunnel was kept across a network change: probe it after a grace period.
     */
    public final synchronized void armTunnelWatch(long now) {
        if (this.closed) {
            return;
        }
        if (this.tunnelWatch == null) {
            this.tunnelWatch = new TunnelWatch();
        }
        this.prewarmed = true;
        this.tunnelWatch.armed = true;
        this.tunnelDeadline = now + TUNNEL_GRACE_MS;
    }

    /**
     * True when probe generation gen finds no usable physical network: the recovery then waits
     * for the network instead of probing the tunnel.
     */
    public final synchronized boolean isNetworkUnavailable(long gen, long now) {
        return this.networkKnown && (this.networkHandle == null || !this.networkAllowed);
    }

    public final synchronized boolean isCurrent(long gen) {
        return !this.closed && this.generation == gen;
    }

    /**
     * Stores the outcome of the probe of generation gen and says whether the tunnel must be
     * rebuilt. A stale probe only releases the probing flag. A resource failure (the check site,
     * not the tunnel) asks for another probe at nextProbeAt.
     */
    public final synchronized boolean complete(long gen, ProbeResult result) {
        this.probing = false;
        if (this.tunnelWatch != null) {
            this.tunnelWatch.armed = false;
        }
        this.prewarmed = false;
        if (this.closed || gen != this.generation) {
            return false;
        }
        this.lastCheckAt = android.os.SystemClock.elapsedRealtime();
        if (result == ProbeResult.HEALTHY) {
            this.pending = false;
            return false;
        }
        if (result == ProbeResult.RESOURCE_UNAVAILABLE) {
            this.pending = true;
            return false;
        }
        this.pending = false;
        return true;
    }
}
