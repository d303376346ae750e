// Stand-in for androidx datastore's MutablePreferences under its shrunk name (a() = asMap, f = set).
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class l01 {
    private final LinkedHashMap<PreferencesKey, Object> values = new LinkedHashMap<>();

    public Map a() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public void f(PreferencesKey key, Object value) {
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
