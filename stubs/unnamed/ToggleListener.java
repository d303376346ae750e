// Stand-in for an SDK's network on/off listener that SwitchingNetworkCallback type 5 calls.
package unnamed;

public interface ToggleListener {
    void onToggled(boolean available);
}
