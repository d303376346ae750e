// Stand-in for androidx Lifecycle.State.
package unnamed;

public enum LifecycleState {
    INITIALIZED,
    CREATED
}
