// Stand-in for the Firebase release of the wake lock once a sent intent is done, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Intent;

public final class WakeLockRelease {
    public final Intent intent;

    public WakeLockRelease(int kind, Intent intent) {
        this.intent = intent;
    }

    public void onComplete(ResultTask task) {
        IntentHandler.handle(this.intent);
    }
}
