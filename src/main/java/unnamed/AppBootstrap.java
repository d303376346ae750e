package unnamed;

import android.content.Context;

/**
 * Process-wide start of the app's Android side, called from the service's onCreate. Nothing in
 * the app reads a context from it, so attaching keeps nothing.
 */
public final class AppBootstrap {
    public static final AppBootstrap INSTANCE = new AppBootstrap();

    private AppBootstrap() {
    }

    public final void attach(Context context) {
    }
}
