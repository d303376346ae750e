// Stand-in for the media player's log helper: warn writes an Android warning log line.
package unnamed;

import android.util.Log;

public final class PlayerLog {
    private PlayerLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
