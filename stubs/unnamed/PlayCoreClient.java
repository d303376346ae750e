// Stands in for Play Core's update service client. No Play Store is bound here: the client itself is the
// store, which offers no update unless a caller sets one (offerUpdate / setInstallState).
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

public class PlayCoreClient {
    public static final DebugLogger LOG = new DebugLogger("AppUpdateService");

    public final Context context;
    public final ListenerRegistry registry;
    /**
     * Requests run on this handler's thread.
     */
    public final HandlerHolder connection;
    private int availableVersionCode;
    private int availability = 1;
    private int installStatus;
    private long bytesDownloaded;
    private long totalBytesToDownload;

    public PlayCoreClient(Context context, ListenerRegistry registry) {
        this.context = context;
        this.registry = registry;
        HandlerThread thread = new HandlerThread("PlayCoreClient");
        thread.start();
        this.connection = new HandlerHolder(new Handler(thread.getLooper()));
    }

    /**
     * The store offers versionCode; the install status starts again at 0 (unknown).
     */
    public synchronized void offerUpdate(int versionCode) {
        availableVersionCode = versionCode;
        availability = 2;
        installStatus = 0;
        bytesDownloaded = 0;
        totalBytesToDownload = 0;
    }

    /**
     * The store reports download/install progress; registered listeners receive it.
     */
    public void setInstallState(int status, long bytes, long total) {
        synchronized (this) {
            installStatus = status;
            bytesDownloaded = bytes;
            totalBytesToDownload = total;
            if (status == 4) {
                availability = 1;
            }
        }
        registry.publish(status, bytes, total);
    }

    public synchronized UpdateInfo snapshot() {
        PendingIntent intent = null;
        if (availability == 2) {
            Intent store = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            intent = PendingIntent.getActivity(context, 7802, store, PendingIntent.FLAG_IMMUTABLE);
        }
        return new UpdateInfo(availableVersionCode, availability, installStatus, intent);
    }

    public PendingTask requestUpdateInfo(String packageName) {
        LOG.info("requestUpdateInfo(%s)", packageName);
        CompletionSource source = new CompletionSource();
        connection.getHandler().post(() -> source.setResult(snapshot()));
        return source.task;
    }

    /**
     * Installs a downloaded update (status 11); anything else fails with -7 (no download present).
     */
    public void completeUpdate(String packageName, CompletionSource source) {
        boolean downloaded;
        long bytes;
        long total;
        synchronized (this) {
            downloaded = installStatus == 11;
            bytes = bytesDownloaded;
            total = totalBytesToDownload;
        }
        if (!downloaded) {
            source.trySetException(new PlayCoreException(-7));
            return;
        }
        setInstallState(3, bytes, total);
        source.setResult(null);
    }
}
