// Stands in for Play Core's install-state listener registry: listeners get each install state on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ListenerRegistry {
    public final DebugLogger logger = new DebugLogger("AppUpdateListenerRegistry");
    public final Set listeners = new LinkedHashSet();
    /**
     * True while there are listeners to deliver install states to (the real registry keeps its
     * broadcast receiver registered only then).
     */
    public boolean receiving;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void refresh() {
        receiving = !listeners.isEmpty();
    }

    public void publish(int installStatus, long bytesDownloaded, long totalBytesToDownload) {
        ArrayList copy;
        synchronized (this) {
            if (!receiving) {
                return;
            }
            copy = new ArrayList(listeners);
        }
        mainHandler.post(() -> {
            for (Object listener : copy) {
                ((InstallStateListener) listener).onStateUpdate(installStatus, bytesDownloaded, totalBytesToDownload);
            }
        });
    }
}
