package unnamed;

import android.util.Log;

/** A debug logger (instance().log) and a failed state check (fail throws IllegalStateException). */
public final class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    private Logger2() {
    }

    public static Logger2 instance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
