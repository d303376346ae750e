package unnamed;

import android.content.Context;

/**
 * Process-wide start of the app's Android side: keeps the application context once, so
 * singletons created later (from a service, a receiver or the activity) share it.
 */
public final class AppBootstrap {
    public static final AppBootstrap INSTANCE = new AppBootstrap();

    private volatile Context context;

    private AppBootstrap() {
    }

    public final void attach(Context context) {
        if (this.context != null) {
            return;
        }
        synchronized (this) {
            if (this.context == null) {
                Context app = context.getApplicationContext();
                this.context = app != null ? app : context;
            }
        }
    }
}
