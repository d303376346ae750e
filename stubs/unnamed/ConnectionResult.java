// Stand-in for the Play services connection result, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class ConnectionResult {
}
