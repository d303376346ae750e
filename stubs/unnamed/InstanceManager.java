// Stand-in for the webview plugin's pigeon instance manager: native objects by Dart identifier.
package unnamed;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Each added instance stays strongly held here with no way to remove it, unlike the webview
 * plugin's manager, which can remove instances.
 */
public class InstanceManager {
    private final Map<Long, Object> byId = new HashMap<>();
    private final Map<Object, Long> ids = new IdentityHashMap<>();

    public synchronized void addDartCreatedInstance(long identifier, Object instance) {
        if (byId.containsKey(identifier)) {
            throw new IllegalArgumentException("Identifier has already been added: " + identifier);
        }
        byId.put(identifier, instance);
        ids.put(instance, identifier);
    }

    public synchronized boolean containsInstance(Object instance) {
        return ids.containsKey(instance);
    }
}
