// Stand-in for the ads SDK's registry of running futures: a future leaves it when it completes.
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PendingTaskRegistry {
    public static final Set<ru0> pending = ConcurrentHashMap.newKeySet();
}
