// Stand-in for the ads SDK's logger (level, error).
package unnamed;

import android.util.Log;

public final class LogUtil {
    public static int level = Log.WARN;

    private LogUtil() {
    }

    public static void error(String message) {
        Log.e("Ads", message);
    }
}
