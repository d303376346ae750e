// Stand-in for androidx ViewModelStoreOwner.
package unnamed;

public interface StoreOwner {
    ViewModelStore getViewModelStore();
}
