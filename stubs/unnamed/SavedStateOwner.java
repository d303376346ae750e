// Stand-in for androidx SavedStateRegistryOwner: a lifecycle owner with a saved-state registry (and, here, a view-model store).
package unnamed;

public interface SavedStateOwner extends LifecycleHolder, StoreOwner {
    SavedStateRegistry getSavedStateRegistry();
}
