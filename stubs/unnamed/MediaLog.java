// Stand-in for the media player's Log (w = warning).
package unnamed;

import android.util.Log;

public final class MediaLog {
    private MediaLog() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
