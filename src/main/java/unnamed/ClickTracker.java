/*
 * Reports a second click on a previously marked view to the event sink, then disarms that view so
 * it reports only once.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ClickTracker implements View.OnClickListener {
    public final EventSink sink;
    public final Clock clock;
    /**
     * Held weakly so the tracker does not keep a detached view alive. It is cleared once the view
     * is disarmed.
     */
    public WeakReference clickedView;
    public String clickId;
    public Long clickTime;
    public ViewClickListener clickedViewListener;
    public ClickableElement clickable;

    public ClickTracker(EventSink sink, Clock clock) {
        this.sink = sink;
        this.clock = clock;
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any other view, or clicks when nothing is armed, are ignored entirely.
        if (this.clickedView != null && this.clickedView.get() == view) {
            if (this.clickId != null && this.clickTime != null) {
                HashMap map = new HashMap();
                map.put("id", this.clickId);
                // Elapsed milliseconds since clickTime, as a string: a clickTime of 1000 and a
                // current time of 1450 give "450".
                map.put("time_interval", String.valueOf(System.currentTimeMillis() - this.clickTime));
                map.put("messageType", "onePointFiveClick");
                this.sink.report(map);
            }
            // The id and time are cleared even when one of them was missing, so a later click
            // cannot report stale data.
            this.clickId = null;
            this.clickTime = null;
            WeakReference weakReference = this.clickedView;
            if (weakReference != null) {
                View view2 = (View) weakReference.get();
                // If the view was already collected, the reference stays set even though it now
                // points to nothing.
                if (view2 != null) {
                    view2.setClickable(false);
                    view2.setOnClickListener(null);
                    this.clickedView = null;
                }
            }
        }
    }
}
