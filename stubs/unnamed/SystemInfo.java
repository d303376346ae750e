// Stand-in for the media player's device summary string.
package unnamed;

import android.os.Build;

public final class SystemInfo {
    public static final String summary = Build.MODEL + ", " + Build.DEVICE + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private SystemInfo() {
    }
}
