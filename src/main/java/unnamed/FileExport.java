package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

/**
 * MainActivity.fileExport: the ads diagnostics export channel ("win.trassa/ads_diagnostics",
 * ChannelDispatcher kind 1). "export" keeps the log bytes and the call pending while the user
 * picks a document (request 7430); MainActivity writes the bytes and answers. It serves calls only
 * in a diagnostic (debuggable) build.
 */
public final class FileExport {
    public static final String CHANNEL = "win.trassa/ads_diagnostics";

    public final Activity activity;
    public final boolean enabled;
    public final MethodChannelHandle channel;
    public MethodResult pendingResult;
    public byte[] pendingBytes;

    public FileExport(Activity activity, BinaryMessenger messenger) {
        this.activity = activity;
        this.enabled = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        this.channel = new MethodChannelHandle(messenger, CHANNEL);
        this.channel.setHandler(new ChannelDispatcher(1, this));
    }

    /**
     * Detaches the channel; an export still waiting for its document fails.
     */
    public final void dispose() {
        channel.setHandler(null);
        MethodResult result = pendingResult;
        pendingResult = null;
        pendingBytes = null;
        if (result != null) {
            result.error("EXPORT_FAILED", null, null);
        }
    }
}
