/*
 * Provides the StateHolder's current value, reading it again on every getState() call instead of
 * capturing it once.
 */
package unnamed;

public final class StateSupplier
implements StateProvider {
    public final StateHolder state;

    public StateSupplier(StateHolder stateHolder) {
        this.state = stateHolder;
    }

    @Override
    public final Object getState() {
        return this.state.state;
    }
}
