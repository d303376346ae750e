/*
 * VpnChannelHandler.diagnostics: a watch on an open permission prompt. start posts a delayed
 * check on the main thread that logs the prompt as still unanswered; the activity result cancels
 * it and clears running.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

public final class ServiceHandle implements Runnable {
    public final Handler handler;
    public final String prompt;
    public volatile boolean running;

    public ServiceHandle(Handler handler, String prompt) {
        this.handler = handler;
        this.prompt = prompt;
    }

    public void start(long delayMs) {
        this.running = true;
        this.handler.postDelayed(this, delayMs);
    }

    public void cancel() {
        this.handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (this.running) {
            Log.w("VpnChannelHandler", this.prompt + " prompt still unanswered");
        }
    }
}
