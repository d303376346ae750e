package unnamed;

/**
 * Callback interface for lifecycle events (start, stop, pause, connect, disconnect) and for errors
 * with a source and detail.
 */
public interface Reporter {

    void onStart ();

    void onStop ();

    void onPause ();

    void onConnect ();

    void onDisconnect ();

    void onError (ErrorInfo info, String source, String detail);

}
