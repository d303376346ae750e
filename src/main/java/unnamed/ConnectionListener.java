/*
 * Receives notifications when a connection is established and when it ends.
 */
package unnamed;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected();
}
