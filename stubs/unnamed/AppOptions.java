// Stand-in for FirebaseOptions: the sender and app ids (none configured here).
package unnamed;

public final class AppOptions {
    public String senderId;
    public String appId;
}
