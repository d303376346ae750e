/*
 * Caches the latest WindowLayout and passes it to registered listeners. Each WindowLayoutInfo
 * received through accept or update is mapped by LayoutMapper, stored, and handed to every
 * listener in registration order. addListener first replays the cached layout to the new listener,
 * then registers it. Both paths hold the same ReentrantLock, so a registration cannot interleave
 * with a delivery.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutRepository implements LayoutListener, Consumer {

    public final Context context;

    public final ReentrantLock lock;

    /**
     * Keeps registration order and ignores duplicates, so adding a listener again replays the
     * cached layout to it but does not register it twice.
     */
    public final LinkedHashSet listeners;

    public WindowLayout layout;

    public WindowLayoutRepository (Context context) {
        this.context = context;
        this.lock = new ReentrantLock();
        this.listeners = new LinkedHashSet();
    }

    // Maps the new info and passes the result to every registered listener
    public final void update (WindowLayoutInfo windowLayoutInfo) {

        windowLayoutInfo.getClass ();
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock ();
        try {
            layout = LayoutMapper.map (context, windowLayoutInfo);
            Iterator it = listeners.iterator ();
            while (it.hasNext ()) {
                LayoutListener layoutCallback = (LayoutListener) it.next ();
                // Listeners run with the lock held, so a slow listener delays other updates and
                // registrations.
                layoutCallback.accept (layout);
            }
        } finally {
            reentrantLock.unlock ();
        }
    }

    @Override
    public final void accept (Object windowLayoutInfo) {
        // Any argument that is not a WindowLayoutInfo fails here with ClassCastException.
        update ((WindowLayoutInfo) windowLayoutInfo);
    }

    public final void addListener (LayoutCallback listener) {

        ReentrantLock reentrantLock = lock;
        reentrantLock.lock ();
        try {
            WindowLayout windowLayout = layout;
            // Before the first update there is no cached layout, so a new listener receives
            // nothing until one arrives.
            if (windowLayout != null) {
                listener.accept (windowLayout);
            }
            listeners.add (listener);
        } finally {
            reentrantLock.unlock ();
        }
    }
}
