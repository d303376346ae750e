package unnamed;

import android.content.Context;
import android.content.Intent;

/** The foreground-service start helper (androidx ContextCompat's API 26 path, without its version check). */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    /** Starts a service that must go to the foreground (API 26+). */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
