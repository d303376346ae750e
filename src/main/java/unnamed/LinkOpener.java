/*
 * MainActivity.pushChannels: the link channel ("win.trassa/links"). ChannelDispatcher kind 3
 * answers openLink: it checks the URL against the app's own https hosts and opens it in a
 * browser while enabled.
 */
package unnamed;

import android.app.Activity;

public final class LinkOpener {
    public final Activity activity;
    public final MethodChannelHandle channel;
    public volatile boolean enabled;

    public LinkOpener(Activity activity, BinaryMessenger messenger) {
        this.activity = activity;
        this.enabled = true;
        this.channel = new MethodChannelHandle(messenger, "win.trassa/links");
        this.channel.setHandler(new ChannelDispatcher(3, this));
    }
}
