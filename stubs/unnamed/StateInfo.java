// Stand-in for the state info that ViewState holds and copies; no member is used.
package unnamed;

public class StateInfo {
}
