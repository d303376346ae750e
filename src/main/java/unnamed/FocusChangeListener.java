/*
 * Relays audio focus changes to a FocusListener on the looper of a given Handler, running each
 * change through a FocusTask either at once or by posting it.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public final class FocusChangeListener
implements AudioManager.OnAudioFocusChangeListener {
    public final FocusListener focusListener;
    public final Handler handler;

    public FocusChangeListener(FocusListener focusListener, Handler handler) {
        this.focusListener = focusListener;
        Looper looper = handler.getLooper();
        String tag = ReportConstants.TAG;
        // A new Handler on the same looper with no callback, so tasks posted to it run on that
        // looper's thread.
        this.handler = new Handler(looper, null);
    }

    @Override
    public final void onAudioFocusChange(int n10) {
        FocusTask focusTask = new FocusTask(this, n10, 6);
        String tag = ReportConstants.TAG;
        Handler handler = this.handler;
        Looper looper = handler.getLooper();
        // Changes that arrive after the looper's thread has died are dropped without running the
        // task.
        if (!looper.getThread().isAlive()) {
            return;
        }
        // Run at once when already on the handler's thread, else post to it.
        if (looper == Looper.myLooper()) {
            focusTask.run();
            return;
        }
        handler.post(focusTask);
    }
}
