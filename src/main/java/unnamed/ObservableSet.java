/*
 * Final subclass of GeneratedExtensionRegistryLoader that only passes the given Set to its superclass constructor.
 */
package unnamed;

import java.util.Set;

public final class ObservableSet extends GeneratedExtensionRegistryLoader {
    public ObservableSet(Set set) {
        super(set);
    }
}
