// Stand-in for the bundled library's base class of BundleContextHolder, made with the parent context, two bundles and a theme.
package unnamed;

import android.content.Context;
import android.os.Bundle;

public abstract class BundleHolderBase {
    public BundleHolderBase(Context parent, Bundle local, Bundle extra, int theme) {
    }
}
