// Stands in for Play Core's install-state listener registry: listeners get each install state on the main thread.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ListenerRegistry {
    public final DebugLogger logger = new DebugLogger("AppUpdateListenerRegistry");
    public final Set listeners = new LinkedHashSet();

    /**
     * The real registry registers or unregisters its broadcast receiver here, as listeners come
     * and go; this one delivers whenever it has listeners, so there is nothing to do.
     */
    public void refresh() {
    }

    public void publish(int installStatus, long bytesDownloaded, long totalBytesToDownload) {
        ArrayList copy;
        synchronized (this) {
            if (listeners.isEmpty()) {
                return;
            }
            copy = new ArrayList(listeners);
        }
        CallbackExecutors.main.execute(() -> {
            for (Object listener : copy) {
                ((InstallStateListener) listener).onStateUpdate(installStatus, bytesDownloaded, totalBytesToDownload);
            }
        });
    }
}
