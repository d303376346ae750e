// Stand-in for androidx's lifecycle observer adapters: kind 0 observes its owner's lifecycle events.
package unnamed;

public class LifecycleObserverAdapter {
    public LifecycleObserverAdapter(int kind, LifecycleHolder owner) {
    }
}
