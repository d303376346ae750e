/*
 * Single-method listener that is called with a StateChange.
 */
package unnamed;

public interface Callback2 {
    void onChanged(StateChange stateChange);
}
