// Stand-in for the state provider interface that StateSupplier implements.
package unnamed;

public interface StateProvider {
    Object getState();
}
