/*
 * MainActivity.backgroundEvents ("win.trassa/background_events"): events raised outside a Dart
 * call, here the rewarded-pause record changing on disk (paused, resumed or cleared by the
 * service), sent as "rewardedPause" with the pending pause map while the activity is resumed.
 */
package unnamed;

public final class BackgroundEvents extends EventStream {
    public BackgroundEvents(BinaryMessenger messenger) {
        super(messenger, "win.trassa/background_events", false);
    }
}
