/*
 * Wraps EdgeEffect calls that only newer Android releases provide, with a fallback whenever the
 * call throws. create then drops the attribute set, and getDistanceCompat reports 0.
 * onPullDistanceCompat falls back to the older onPull and reports 0 distance consumed.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {

    public static EdgeEffect create (Context context, AttributeSet attrs) {
        try {
            return new EdgeEffect (context, attrs);
        } catch (Throwable th) {
            return new EdgeEffect (context);
        }
    }

    public static float getDistanceCompat (EdgeEffect view) {
        try {
            return view.getDistance ();
        } catch (Throwable th) {
            return (0.0f);
        }
    }

    public static float onPullDistanceCompat (EdgeEffect view, float deltaDistance, float displacement) {

        try {
            return (view.onPullDistance (deltaDistance, displacement));

        } catch (Throwable th) {
            view.onPull (deltaDistance, displacement);
            return (0.0f);
        }
    }

}
