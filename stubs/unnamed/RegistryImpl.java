// Stand-in for androidx's SavedStateRegistryImpl: registered providers by key, guarded by lock (a Lock of kind 24).
package unnamed;

import java.util.LinkedHashMap;

public final class RegistryImpl {
    public final Object lock = new Lock(24);
    public final LinkedHashMap providers = new LinkedHashMap();
}
