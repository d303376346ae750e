/*
 * Abstract base for a display listener that keeps two nanosecond timestamps, a Choreographer and a
 * DisplayManager, and leaves start, stop and display-change handling to subclasses. Added and
 * removed displays are ignored, and those two methods are final.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public abstract class DisplayRefreshMonitor
    implements DisplayManager.DisplayListener
{
    /**
     * Volatile, so a write on one thread is seen by readers on others; both timestamps start at
     * one above Long.MIN_VALUE.
     */
    public volatile long lastEventNanos;
    public volatile long lastFrameNanos;

    public final Choreographer choreographer;
    public final DisplayManager displayManager;

    public DisplayRefreshMonitor(Choreographer choreographer, DisplayManager displayManager)
    {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        this.lastEventNanos = -9223372036854775807L;
        this.lastFrameNanos = -9223372036854775807L;
    }

    public abstract void start();

    public abstract void stop();

    @Override
    public final void onDisplayAdded(final int displayId)
    {
    }

    @Override
    public final void onDisplayRemoved(final int displayId)
    {
    }

}
