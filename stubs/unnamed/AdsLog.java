// Stand-in for the Google Mobile Ads SDK log: writes to android.util.Log under the "Ads" tag.
package unnamed;

import android.util.Log;

public final class AdsLog {
    public static int level = Log.INFO;

    private AdsLog() {
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void logMessage(String message) {
        Log.i("Ads", message);
    }

    public static void logWarning(String message) {
        Log.w("Ads", message);
    }

    public static void logThrowable(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
