// Stand-in for Play services' connection result (ConnectionResult).
package unnamed;

public final class ConnectionOutcome {
}
