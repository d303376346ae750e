// Stand-in for Play services' connection result (ConnectionResult): its error code.
package unnamed;

public final class ConnectionOutcome {
    public final int errorCode;

    public ConnectionOutcome(int errorCode) {
        this.errorCode = errorCode;
    }
}
