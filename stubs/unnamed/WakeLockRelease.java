// Stand-in for the Firebase release of the wake lock once a sent intent is done, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Intent;

public final class WakeLockRelease {
    public final Intent intent;

    public WakeLockRelease(int kind, Intent intent) {
        this.intent = intent;
    }

    public void onComplete(ResultTask task) {
        if (this.intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
            synchronized (WakeLockHolder.lock) {
                if (WakeLockHolder.wakeLock != null && WakeLockHolder.wakeLock.isHeld()) {
                    WakeLockHolder.wakeLock.release();
                }
            }
        }
    }
}
