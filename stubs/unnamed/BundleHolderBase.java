// Stand-in for the bundled library's base class of BundleContextHolder: it keeps the parent context, two bundles and a theme.
package unnamed;

import android.content.Context;
import android.os.Bundle;

public abstract class BundleHolderBase {
    public final Context parent;
    public final Bundle local;
    public final Bundle extra;
    public final int theme;

    public BundleHolderBase(Context parent, Bundle local, Bundle extra, int theme) {
        this.parent = parent;
        this.local = local;
        this.extra = extra;
        this.theme = theme;
    }
}
