// Stand-in for the push SDK's Play services metadata (Metadata): no Play services here, so version 0.
package unnamed;

public class PlayServices {
    public int version() {
        return 0;
    }

    /**
     * The default sender id of the app (Metadata.getDefaultSenderId).
     */
    public static String wrap(AppHandle app) {
        return app != null ? app.senderId : null;
    }
}
