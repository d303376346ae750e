// Stand-in for the state-change value that Callback2.onChanged receives; no member is used.
package unnamed;

public class StateChange {
}
