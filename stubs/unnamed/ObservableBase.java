// Stand-in for the bundled library's observable base class that ObservableWrapper extends: it keeps the source.
package unnamed;

public abstract class ObservableBase {
    public final ObservableSource source;

    public ObservableBase(ObservableSource source) {
        this.source = source;
    }
}
