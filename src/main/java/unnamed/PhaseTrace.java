package unnamed;

/**
 * The last two phase records of a connect or stop: the one before and the current one. A
 * VpnException carries the trace of the attempt it ended.
 */
public final class PhaseTrace {
    public final PhaseRecord previous;
    public final PhaseRecord current;

    public PhaseTrace(PhaseRecord previous, PhaseRecord current) {
        this.previous = previous;
        this.current = current;
    }
}
