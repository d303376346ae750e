package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A resource registered with a Cleanup handle. close() releases it once: it leaves the handle and
 * the wrapped connection is closed. The handle closes whatever is still registered when the probe
 * is cancelled or times out.
 */
public final class ClosableResource implements AutoCloseable {
    public final Cleanup owner;
    public final ConnectionFactory resource;
    public final AtomicBoolean closed = new AtomicBoolean();

    public ClosableResource(Cleanup owner, ConnectionFactory resource) {
        this.owner = owner;
        this.resource = resource;
    }

    @Override
    public void close() {
        if (this.closed.compareAndSet(false, true)) {
            this.owner.release(this);
            this.resource.close();
        }
    }
}
