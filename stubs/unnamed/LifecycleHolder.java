// Stand-in for androidx LifecycleOwner: an object with a lifecycle.
package unnamed;

public interface LifecycleHolder {
    Lifecycle getLifecycle();
}
