/*
 * Turns each session callback into an action object and passes it to the inherited dispatch, over
 * the listener set given to the constructor. onSessionEnd drops its string and dispatches a fixed
 * IndexedAction instead.
 */
package unnamed;

import java.util.Set;

public final class EventLogger extends ListenerDispatcher implements SessionEventListener {
    public EventLogger(final Set set) {
        super(set);
    }

    @Override
    public final void onClear() {
        dispatch(ClearAction.INSTANCE);
    }

    @Override
    public final void onError(final String s) {
        dispatch(new TaggedStringAction(s, 6));
    }

    @Override
    public final void onPair(final String s, final String s2) {
        dispatch(new PairAction(s, s2));
    }

    @Override
    public final void onReset() {
        dispatch(ResetAction.INSTANCE);
    }

    @Override
    public final void onSessionEnd(final String s) {
        dispatch(new IndexedAction(2));
    }

    @Override
    public final void onSessionStart(final String s) {
        dispatch(new IndexedStringAction(s, 7));
    }
}
