// Stand-in for FirebaseOptions: the sender and app ids (none configured here).
package unnamed;

public final class AppOptions {
    public final String senderId;
    public final String appId;

    public AppOptions(String senderId, String appId) {
        this.senderId = senderId;
        this.appId = appId;
    }
}
