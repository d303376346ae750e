/* The value a worker hands to its queued action (DispatchTask kind 3): a marker the worker's value type implements. */
package unnamed;

public interface ActionInput {
}
