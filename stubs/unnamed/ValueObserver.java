// Stand-in for the lifecycle library's value observer that CounterToggle wraps (the fragment called it ToggleListener, which in this build is a network on/off listener); no member is used.
package unnamed;

public interface ValueObserver {
}
