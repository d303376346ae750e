// Stand-in for one property block of a ConstraintLayout constraint (Layout, Motion, PropertySet, Transform), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class ConstraintProperties {
    public boolean isGuideline;
    public int helperType;

    public void load(Context context, AttributeSet attrs) {
    }
}
