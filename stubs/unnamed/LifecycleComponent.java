// Stand-in for an androidx lifecycle-owning component (ComponentActivity-like) that observes its own lifecycle.
package unnamed;

public interface LifecycleComponent extends LifecycleHolder {
}
