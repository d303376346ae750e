// Stand-in for the UI toolkit's derived-state helper: the value derived from a holder's state (here the state itself).
package unnamed;

public final class StateFunctions {
    private StateFunctions() {
    }

    public static Object derive(StateHolder holder, Object state) {
        return state;
    }
}
