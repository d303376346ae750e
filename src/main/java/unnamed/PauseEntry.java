package unnamed;

import java.util.Objects;

/**
 * No grant-history sends for identity until the wall time until (after an auth failure).
 */
public final class PauseEntry {
    public final AccessIdentity identity;
    public final long until;

    public PauseEntry(AccessIdentity identity, long until) {
        this.identity = identity;
        this.until = until;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PauseEntry && ((PauseEntry) other).identity.equals(this.identity) && ((PauseEntry) other).until == this.until;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.identity, this.until);
    }
}
