package unnamed;

import android.app.Activity;

/**
 * App metadata and guarded external links (WebViewMessageHandler kind 18): installed answers the
 * version and distribution channel, openLink opens a checked https link in a browser, and only
 * for the "apk" distribution with validateLinks on.
 */
public final class AppLinkChannel {
    public static final String CHANNEL = "win.trassa/app_links";

    public final Activity activity;
    /** "google_play", "apk" or "unknown", as AppUpdateManager.getInstallerSource reports it. */
    public final String distributionChannel;
    public final boolean validateLinks;
    public final MethodChannelHandle channel;

    public AppLinkChannel(Activity activity, BinaryMessenger messenger, String distributionChannel, boolean validateLinks) {
        this.activity = activity;
        this.distributionChannel = distributionChannel;
        this.validateLinks = validateLinks;
        this.channel = new MethodChannelHandle(messenger, CHANNEL);
        channel.setHandler(new WebViewMessageHandler(18, this));
    }
}
