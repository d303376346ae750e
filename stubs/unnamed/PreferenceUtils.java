// Stand-in for a bundled library's datastore helper: a preference value or a default.
package unnamed;

public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static Object getOrDefault(MutablePreferences prefs, PreferencesKey key, Object defaultValue) {
        Object value = prefs.get(key);
        return value != null ? value : defaultValue;
    }
}
