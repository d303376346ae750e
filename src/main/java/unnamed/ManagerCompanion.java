package unnamed;

import android.content.Context;

/**
 * VpnAccessManager's companion (VpnAccessManager.defaultCallbacks): hands out the one manager of the
 * process, built on first use from the application context.
 */
public final class ManagerCompanion {
    public ManagerCompanion(int kind) {
    }

    public final VpnAccessManager forActivity(Context context) {
        VpnAccessManager manager = VpnAccessManager.instance;
        if (manager != null) {
            return manager;
        }
        synchronized (this) {
            manager = VpnAccessManager.instance;
            if (manager == null) {
                manager = new VpnAccessManager(ContextProvider.wrap(context));
                VpnAccessManager.instance = manager;
            }
        }
        return manager;
    }
}
