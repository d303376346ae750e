// Stands in for Play Core's in-app update manager (AppUpdateManager): update info requests and the listener registry.
package unnamed;

import android.content.Context;

public class PlayCoreWrapper {
    public final Context context;
    public final ListenerRegistry registry;
    public final PlayCoreClient client;

    public PlayCoreWrapper(Context context) {
        this.context = context;
        this.registry = new ListenerRegistry();
        this.client = new PlayCoreClient(context, this.registry);
    }

    public PendingTask requestUpdateInfo() {
        return client.requestUpdateInfo(context.getPackageName());
    }
}
