// Stand-in for a Play services blocking client (BlockingServiceConnection-like): the lock waiting threads share, the pending request and the bound service.
package unnamed;

public final class BlockingConnection {
    public final Object lock = new Object();
    public Object pendingRequest;
    public Object service;
}
