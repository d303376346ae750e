// Stand-in for androidx's SavedStateHandlesProvider: the provider that saves an owner's saved-state handles.
package unnamed;

import android.os.Bundle;

public final class SavedStateHandlesProvider implements SavedStateProvider {
    public SavedStateHandlesProvider(SavedStateRegistry registry, StoreOwner owner) {
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
