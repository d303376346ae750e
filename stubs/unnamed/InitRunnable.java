// Stand-in for the ads SDK's background initialisation posted by TraceRecorder(Context, 6); the stand-in SDK has nothing to initialise.
package unnamed;

import android.content.Context;

public final class InitRunnable implements Runnable {
    public InitRunnable(TraceRecorder recorder, int kind, Context context) {
    }

    @Override
    public void run() {
        // nothing to load: no ads SDK runs in this build
    }
}
