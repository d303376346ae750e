// Stand-in for androidx's lifecycle observer adapters: kind 0 observes its owner's lifecycle events.
package unnamed;

public class LifecycleObserverAdapter {
    public final int kind;
    public final LifecycleHolder owner;

    public LifecycleObserverAdapter(int kind, LifecycleHolder owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
