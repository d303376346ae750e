// Stand-in for a bundled library's heartbeat store kept in datastore preferences: names stored in per-date sets, a count and the last used name.
package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PreferenceIndex {
    public static final PreferencesKey countKey = new PreferencesKey("count");
    public static final PreferencesKey lastKey = new PreferencesKey("last-used");

    /**
     * The key of the set that holds name, or null.
     */
    public static PreferencesKey find(MutablePreferences prefs, String name) {
        for (Map.Entry entry : (Set<Map.Entry>) prefs.asMap().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Set && ((Set) value).contains(name)) {
                return (PreferencesKey) entry.getKey();
            }
        }
        return null;
    }

    /**
     * Takes name out of the set that holds it; an emptied set is dropped.
     */
    public static void remove(MutablePreferences prefs, String name) {
        PreferencesKey key = find(prefs, name);
        if (key == null) {
            return;
        }
        HashSet remaining = new HashSet((Set) prefs.get(key));
        remaining.remove(name);
        prefs.set(key, remaining.isEmpty() ? null : remaining);
    }
}
