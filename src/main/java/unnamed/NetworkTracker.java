package unnamed;

import java.util.Objects;

/**
 * Follows the selected physical network for NetworkRepository. b is the handle being followed, a
 * counts the changes or losses of that network (once per followed handle, see
 * NetworkRepository.onNetworkChanged) and c marks that the current handle's change was counted.
 */
public final class NetworkTracker {
    public long a;
    public Long b;
    public boolean c;

    /**
     * Records the selected handle; following another handle clears c so its own
     * change can be counted.
     */
    public final void a(Long handle, InternetState state) {
        if (!Objects.equals(handle, this.b)) {
            this.b = handle;
            this.c = false;
        }
    }
}
