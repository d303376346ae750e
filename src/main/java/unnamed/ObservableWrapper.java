/*
 * Final ObservableBase subclass that only passes its source to the superclass.
 */
package unnamed;

public final class ObservableWrapper
extends ObservableBase {
    public ObservableWrapper(ObservableSource observableSource) {
        super(observableSource);
    }
}
