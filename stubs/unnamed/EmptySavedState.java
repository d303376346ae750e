// Stand-in for the class of androidx's AbsSavedState.EMPTY_STATE: a saved state with no parent state.
package unnamed;

public final class EmptySavedState extends SavedState {
}
