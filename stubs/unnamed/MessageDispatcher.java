// Stand-in for the push plugin's foreground message hand-off to the Dart side (LiveData of RemoteMessage); the last message is kept.
package unnamed;

public final class MessageDispatcher {
    public static MessageDispatcher instance;

    public volatile PushMessage last;

    public void dispatch(PushMessage message) {
        this.last = message;
    }
}
