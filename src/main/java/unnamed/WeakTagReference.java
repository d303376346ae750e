/*
 * Weakly references an owner view while keeping its tag strongly, so the tag stays reachable after
 * the view is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTagReference extends WeakReference {
    public final Object tag;

    public WeakTagReference(ViewOwner ownerView, Object tag) {
        super(ownerView);
        this.tag = tag;
    }
}
