// Stand-in for Play services' connection failure listener (OnConnectionFailedListener).
package unnamed;

public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionOutcome result);
}
