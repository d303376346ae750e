// Stand-in for androidx datastore's MutablePreferences (asMap and set).
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike androidx datastore, set never rejects a frozen instance, because this class has no frozen
 * state.
 */
public class MutablePreferences {
    private final LinkedHashMap<PreferencesKey, Object> values = new LinkedHashMap<>();

    public Map asMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public void set(PreferencesKey key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(PreferencesKey key) {
        return values.get(key);
    }
}
