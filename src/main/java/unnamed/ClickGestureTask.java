/*
 * Runnable that replays a custom click gesture on an ad. When run, it collects the ad's layer
 * view, asset views, clickable views and scale type from its owner. It passes these, with the
 * captured view, flag and gesture type, to the owner's gesture handler.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

public final class ClickGestureTask implements Runnable {
    public final int gestureType;
    public final AdViewBase owner;
    public final boolean enabled;
    public final View view;

    public ClickGestureTask(AdViewBase adViewBase, View view, boolean enabled, int gestureType) {
        this.owner = adViewBase;
        this.view = view;
        this.enabled = enabled;
        this.gestureType = gestureType;
    }

    @Override
    public final void run() {
        AdViewBase adViewBase = this.owner;
        AdViewLayer gestureContext = adViewBase.adViewLayer;
        // An ad never bound to a layer cannot supply the views the handler needs, so the task logs
        // a warning and returns without dispatching.
        if (gestureContext == null) {
            int logLevel = Logger.level;
            Logger.warn("Ad should be associated with an ad view before calling performClickForCustomGesture()");
            return;
        }
        GestureHandler gestureHandler = adViewBase.gestureHandler;
        View adView = gestureContext.getView();
        Map view = adViewBase.adViewLayer.getAssetViews();
        Map dimensions = adViewBase.adViewLayer.getClickableViews();
        ImageView.ScaleType scaleType = adViewBase.getScaleType();
        gestureHandler.performCustomGestureClick(this.view, adView, view, dimensions, this.enabled, scaleType, this.gestureType);
    }
}
