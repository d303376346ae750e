// Stand-in for the Play services connection callbacks, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
