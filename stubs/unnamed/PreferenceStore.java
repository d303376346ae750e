// Stand-in for the ads SDK's shared preference store: flags and ids in the app's "ads_preferences".
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public static PreferenceStore instance;

    public final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("ads_preferences", 0);
    }

    public void putBoolean(boolean value, String key) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        this.prefs.edit().remove(key).apply();
    }
}
