// Stand-in for the push SDK's wakeful-intent completion (Firebase WakeLockHolder.completeWakefulIntent): an intent marked as holding the wake lock releases it.
package unnamed;

import android.content.Intent;

public final class IntentHandler {
    private IntentHandler() {
    }

    public static void handle(Intent intent) {
        if (intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
            synchronized (WakeLockHolder.lock) {
                if (WakeLockHolder.wakeLock != null && WakeLockHolder.wakeLock.isHeld()) {
                    WakeLockHolder.wakeLock.release();
                }
            }
        }
    }
}
