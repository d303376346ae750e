// Stand-in for androidx ViewModel: clear() is called when the store replaces or drops it.
package unnamed;

public abstract class ViewModel {
    public void clear() {
    }
}
