package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The VPN session guard, used as its own lock. id is the current session (bumped on every start
 * and on every stop, so results of a stopped session no longer match), stopRequested is set by a
 * stop, running while a session holds the VPN.
 */
public final class SessionState {
    public long id;
    public boolean stopRequested;
    public boolean running;

    /**
     * Throws CancellationException unless session is the current, not stopped one.
     */
    public final synchronized void ensureCurrent(long session) {
        if (this.stopRequested || this.id != session) {
            throw new CancellationException("VPN session " + session + " is no longer current");
        }
    }
}
