/*
 * Runs an action once, just before a view's next draw, then unregisters itself. attach registers
 * it as both a pre-draw and an attach-state listener. If the view leaves its window first, the
 * listener is removed without ever running the action.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final View view;
    public ViewTreeObserver observer;
    public final Runnable action;

    public DrawOnceListener(View view, Runnable runnable) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = runnable;
    }

    public static DrawOnceListener attach(View view, Runnable runnable) {
        if (view != null) {
            DrawOnceListener listener = new DrawOnceListener(view, runnable);
            view.getViewTreeObserver().addOnPreDrawListener(listener);
            view.addOnAttachStateChangeListener(listener);
            return listener;
        }
        Log2.e("view == null");
        return null;
    }

    public final void detach() {
        // The cached observer may have died after the view was re-attached
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final boolean onPreDraw() {
        // Unregisters before running the action, so the action fires at most once even if it
        // triggers another draw; returning true lets the current frame go ahead.
        detach();
        this.action.run();
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Refreshes the cached observer, since a reattached view may hand out a new one.
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        detach();
    }
}
