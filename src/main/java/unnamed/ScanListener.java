package unnamed;

/**
 * Callback interface with ten no-argument lifecycle events plus onError, which receives an int
 * error code.
 */
public interface ScanListener {
    void onStart ();
    void onError (int error);
    void onStop ();
    void onPause ();
    void onResume ();
    void onFinish ();
    void onCancel ();
    void onComplete ();
    void onTimeout ();
    void onClear ();
    void onDestroy ();
}
