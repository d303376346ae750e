package unnamed;

import java.util.ArrayList;

/**
 * Handle of one running probe (VpnProbe.tasks pairs it with the probe's FutureTask). The probe
 * wraps each connection it opens; run() cancels the probe: every resource still registered is
 * closed, and a resource wrapped afterwards is closed at once.
 */
public final class Cleanup implements Runnable {
    public final ArrayList resources = new ArrayList();
    public boolean cancelled;

    public final ClosableResource wrap(ConnectionFactory connection) {
        ClosableResource resource = new ClosableResource(this, connection);
        boolean closeNow;
        synchronized (this) {
            closeNow = this.cancelled;
            if (!closeNow) {
                this.resources.add(resource);
            }
        }
        if (closeNow) {
            resource.close();
        }
        return resource;
    }

    final synchronized void release(ClosableResource resource) {
        this.resources.remove(resource);
    }

    @Override
    public void run() {
        ArrayList open;
        synchronized (this) {
            this.cancelled = true;
            open = new ArrayList(this.resources);
        }
        for (Object resource : open) {
            ((ClosableResource) resource).close();
        }
    }
}
