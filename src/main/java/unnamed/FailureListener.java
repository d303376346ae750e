package unnamed;

import android.util.Log;

/**
 * Failure of a Play Core task in the app-updates flows: kind 0 the update-info request, kind 1
 * the completion of a downloaded update. Both answer PLAY_ERROR.
 */
public final class FailureListener {
    public final UpdateCallback callback;
    public final int kind;

    public FailureListener(UpdateCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public final void onFailure(Exception e) {
        Log.w("AppUpdates", (kind == 0 ? "update info failed: " : "complete update failed: ") + e.getMessage());
        callback.error("PLAY_ERROR");
    }
}
