// Stand-in for androidx's SavedStateHandlesVM: the view model keeping the saved-state handles of an owner.
package unnamed;

import java.util.LinkedHashMap;

public final class SavedStateHandlesVM extends ViewModel {
    public final LinkedHashMap handles = new LinkedHashMap();

    @Override
    public void clear() {
        this.handles.clear();
    }
}
