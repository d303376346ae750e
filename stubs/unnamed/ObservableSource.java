// Stand-in for the observable source that ObservableWrapper wraps; no member is used.
package unnamed;

public interface ObservableSource {
}
