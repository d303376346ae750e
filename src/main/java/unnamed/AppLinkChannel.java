package unnamed;

import android.app.Activity;

/**
 * The holder WebViewMessageHandler kind 18 reads (app metadata and guarded external links: an
 * older form of the app-updates channel). Nothing in the program builds it.
 */
public final class AppLinkChannel {
    public Activity activity;
    /** "google_play", "apk" or "unknown", as AppUpdateManager.getInstallerSource reports it. */
    public String distributionChannel;
    public boolean validateLinks;
}
