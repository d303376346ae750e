// Stand-in for the push plugin's foreground check (FlutterFirebaseMessagingUtils.isApplicationForeground): whether this process is in the foreground.
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class AppState {
    private AppState() {
    }

    public static boolean isInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
