// Stand-in for the lifecycle library's observable value (LiveData) as CounterToggle sees it: the active observer count and the dispatch to an activated observer.
package unnamed;

public abstract class ActiveCounter {
    public int activeCount;
    public boolean updating;

    public abstract void onActivated(CounterToggle toggle);
}
