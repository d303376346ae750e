/*
 * A Set-backed tracker whose track call records Config.DEFAULT through trackValue.
 */
package unnamed;

import java.util.Set;

public final class SetBackedTracker extends ForwardingSet implements SetTracker {
    public SetBackedTracker(Set set) {
        super(set);
    }

    @Override
    public final void track() {
        trackValue(Config.DEFAULT);
    }
}
