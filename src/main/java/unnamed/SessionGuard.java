package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Tells a connect budget whether its session is still the current one.
 */
public final class SessionGuard {
    public final long session;

    public SessionGuard(long session) {
        this.session = session;
    }

    public final boolean isCancelled() {
        try {
            VpnManager.ensureSession(this.session);
            return false;
        } catch (CancellationException e) {
            return true;
        }
    }
}
