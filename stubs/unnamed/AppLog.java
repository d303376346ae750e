// Stand-in for the ads SDK's internal log (level, report) used by TraceRecorder.registerLifecycle.
package unnamed;

import android.util.Log;

public final class AppLog {
    public static int level = Log.WARN;

    private AppLog() {
    }

    public static void report(String message) {
        Log.w("Ads", message);
    }
}
