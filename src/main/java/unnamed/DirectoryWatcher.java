/*
 * VpnChannelHandler.pauseStateFile: watches the app's shared-preferences directory, where the
 * rewarded-pause record lives. The VPN service changes that record too (possibly from its own
 * process, which a preference listener would not hear), so every rewrite of the file runs the
 * callback. VpnChannelHandler starts the DirectoryObserver and stops it in dispose.
 */
package unnamed;

import android.content.Context;
import android.os.FileObserver;

import java.io.File;

public final class DirectoryWatcher {
    public static final String FILE_NAME = JsonArrayUtils.PREFS + ".xml";

    public final boolean enabled;
    public final File directory;
    public final ProbeAction callback;
    public FileObserver observer;

    public DirectoryWatcher(Context context, ProbeAction callback) {
        String dataDir = context.getApplicationInfo().dataDir;
        this.enabled = dataDir != null;
        this.directory = new File(dataDir != null ? dataDir : "", "shared_prefs");
        this.callback = callback;
    }
}
