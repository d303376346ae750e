// Stand-in for the media player's Log under its shrunk name (E = warning).
package unnamed;

import android.util.Log;

public final class zx3 {
    private zx3() {
    }

    public static void E(String tag, String message) {
        Log.w(tag, message);
    }
}
