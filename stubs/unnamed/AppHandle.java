// Stand-in for the push SDK's app handle (FirebaseApp), reduced to the sender id.
package unnamed;

public final class AppHandle {
    public String senderId;
}
