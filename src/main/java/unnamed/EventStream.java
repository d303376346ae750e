/*
 * A native-to-Dart event stream on a method channel, in the event-channel protocol: the Dart side
 * starts it with "listen" and ends it with "cancel"; in between, send delivers events while the
 * holder is active. MainActivity switches active with resume and pause, and detaches the channel
 * in onDestroy.
 */
package unnamed;

public class EventStream implements MethodCallHandler {
    public final MethodChannelHandle channel;
    public volatile boolean active;
    public volatile boolean listening;

    public EventStream(BinaryMessenger messenger, String name, boolean active) {
        this.channel = new MethodChannelHandle(messenger, name);
        this.active = active;
        this.channel.setHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "listen":
                this.listening = true;
                result.success(current());
                return;
            case "cancel":
                this.listening = false;
                result.success(null);
                return;
            default:
                result.notImplemented();
        }
    }

    /**
     * The value the "listen" call answers with; none by default.
     */
    public Object current() {
        return null;
    }

    /**
     * Sends one event; returns false when it is dropped because nobody listens or the activity is
     * in the background (the Dart side reads the current values again when it resumes).
     */
    public boolean send(String method, Object arguments) {
        if (!this.listening || !this.active) {
            return false;
        }
        this.channel.invokeMethod(method, arguments, null);
        return true;
    }
}
