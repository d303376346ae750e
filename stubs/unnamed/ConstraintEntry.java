// Stand-in for one constraint of a ConstraintLayout ConstraintSet, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.util.HashMap;

public final class ConstraintEntry {
    public int viewId = -1;
    public final ConstraintProperties layout = new ConstraintProperties();
    public final ConstraintProperties motion = new ConstraintProperties();
    public final ConstraintProperties propertySet = new ConstraintProperties();
    public final ConstraintProperties transform = new ConstraintProperties();
    public final HashMap<String, Object> customAttributes = new HashMap<>();
}
