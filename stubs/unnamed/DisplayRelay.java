// Stand-in for the Flutter embedding's display listener proxy (DisplayListenerProxy): relays display events to the listeners it wraps.
package unnamed;

import android.hardware.display.DisplayManager;

import java.util.List;

public final class DisplayRelay implements DisplayManager.DisplayListener {
    public final List listeners;

    public DisplayRelay(List listeners, DisplayManager manager, int kind) {
        this.listeners = listeners;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        for (Object l : this.listeners) {
            ((DisplayManager.DisplayListener) l).onDisplayAdded(displayId);
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        for (Object l : this.listeners) {
            ((DisplayManager.DisplayListener) l).onDisplayRemoved(displayId);
        }
    }

    @Override
    public void onDisplayChanged(int displayId) {
        for (Object l : this.listeners) {
            ((DisplayManager.DisplayListener) l).onDisplayChanged(displayId);
        }
    }
}
