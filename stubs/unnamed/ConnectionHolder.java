// Stand-in for a Play services connection and its lock, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class ConnectionHolder {
    public final Object lock = new Object();
}
