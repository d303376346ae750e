/*
 * Choreographer frame callback that passes each frame to FlutterJNI.onVsync with the time elapsed
 * since the frame began, the dispatcher's refresh period and this cookie, then stores itself back
 * on the dispatcher.
 */
package unnamed;

import android.view.Choreographer;

import io.flutter.embedding.engine.FlutterJNI;

public final class VsyncCallback implements Choreographer.FrameCallback {
    public final VsyncDispatcher dispatcher;
    public long cookie;

    public VsyncCallback(VsyncDispatcher dispatcher, long cookie) {
        this.dispatcher = dispatcher;
        this.cookie = cookie;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        long lastFrameTimeNanos = System.nanoTime() - frameTimeNanos;
        // Clamped to 0, so a frame time ahead of nanoTime never produces a negative delay.
        long adjustedFrameTime = lastFrameTimeNanos < 0L ? 0L : lastFrameTimeNanos;
        VsyncDispatcher dispatcher = this.dispatcher;
        ((FlutterJNI)dispatcher.flutterJni).onVsync(adjustedFrameTime, dispatcher.refreshPeriodNanos, this.cookie);
        this.dispatcher.frameCallback = this;
    }
}
