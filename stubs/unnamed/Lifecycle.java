// Stand-in for androidx Lifecycle: the current state and the observers.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class Lifecycle {
    public final CopyOnWriteArrayList observers = new CopyOnWriteArrayList();
    public volatile LifecycleState currentState = LifecycleState.INITIALIZED;

    public LifecycleState getCurrentState() {
        return this.currentState;
    }

    public void addObserver(Object observer) {
        this.observers.addIfAbsent(observer);
    }
}
