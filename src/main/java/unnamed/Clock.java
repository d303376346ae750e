package unnamed;

import android.os.SystemClock;

/** Millisecond clock since boot (SystemClock.elapsedRealtime); Clock.d is the shared instance. */
public final class Clock implements CheckAction {
    public static final Clock d = new Clock();

    @Override
    public final Object invoke() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
