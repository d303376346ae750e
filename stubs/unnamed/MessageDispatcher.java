// Stand-in for the push plugin's foreground message hand-off to the Dart side (LiveData of RemoteMessage); nothing observes it here.
package unnamed;

public final class MessageDispatcher {
    public static MessageDispatcher instance;

    public void dispatch(PushMessage message) {
    }
}
