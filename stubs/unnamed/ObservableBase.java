// Stand-in for the bundled library's observable base class that ObservableWrapper extends, made with the source.
package unnamed;

public abstract class ObservableBase {
    public ObservableBase(ObservableSource source) {
    }
}
