// Stand-in for the Firebase WakeLockHolder: one partial wake lock for intents handed to the service, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public final class WakeLockHolder {
    public static final Object lock = new Object();
    public static PowerManager.WakeLock wakeLock;

    private WakeLockHolder() {
    }

    public static void init(Context context) {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
            wakeLock.setReferenceCounted(true);
        }
    }
}
