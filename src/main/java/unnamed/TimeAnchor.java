/*
 * Immutable value pairing a wall-clock millisecond time with the elapsed-time reading it was taken
 * at; equality, hashing and text form cover both fields.
 */
package unnamed;

/**
 * A trusted wall-clock time (utcMs) pinned to the elapsedRealtime at which it was valid.
 */
public final class TimeAnchor {
    public final long utcMs;
    public final long elapsedMs;

    public TimeAnchor(long utcMs, long elapsedMs) {
        this.utcMs = utcMs;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeAnchor)) return false;
        TimeAnchor that = (TimeAnchor) o;
        return utcMs == that.utcMs && elapsedMs == that.elapsedMs;
    }

    @Override
    public int hashCode() {
        // Combines both fields' hashes with the usual 31 multiplier, so equal anchors always hash
        // alike.
        return 31 * Long.hashCode(utcMs) + Long.hashCode(elapsedMs);
    }

    @Override
    public String toString() {
        return "TimeAnchor(utcMs=" + utcMs + ", elapsedMs=" + elapsedMs + ')';
    }
}
