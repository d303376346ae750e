// Stand-in for the Play services connection-failed listener, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionOutcome result);
}
