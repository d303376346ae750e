package unnamed;

import java.util.Set;

/** NetworkTrackerState.a: a the accepted network handles, b whether the network set is known. */
public final class SnapshotResult {
    public final Set a;
    public final boolean b;

    public SnapshotResult(Set handles, boolean known) {
        this.a = handles;
        this.b = known;
    }
}
