// Stand-in for one of the three hook interfaces that TrackingListener joins; no member is used.
package unnamed;

public interface ListenerContract {
}
