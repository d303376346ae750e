// Stand-in for the ConstraintSet of ConstraintLayout: constraints by view id, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public final class ConstraintGroup {
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    public static ConstraintEntry fromAttributes(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        entry.viewId = attrs.getIdAttributeResourceValue(-1);
        return entry;
    }
}
