// Stand-in for androidx's SavedStateHandlesProvider: the provider that saves an owner's saved-state handles.
package unnamed;

import android.os.Bundle;

public final class SavedStateHandlesProvider implements SavedStateProvider {
    public final SavedStateRegistry registry;
    public final StoreOwner owner;

    public SavedStateHandlesProvider(SavedStateRegistry registry, StoreOwner owner) {
        this.registry = registry;
        this.owner = owner;
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
