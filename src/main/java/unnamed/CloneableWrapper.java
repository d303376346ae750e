/*
 * Wrapper around a Reference2 that exposes the stored value as a ValueHolder, with clone returning
 * the base class's duplicate().
 */
package unnamed;

public final class CloneableWrapper extends Wrapper implements ValueHolder {
    @Override
    public final Reference2 getWrapped() {
        return value;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableWrapper(Reference2 reference) {
        super(reference);
    }
}
