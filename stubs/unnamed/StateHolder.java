// Stand-in for a UI-toolkit state holder: one state value.
package unnamed;

public class StateHolder {
    public volatile Object state;
}
