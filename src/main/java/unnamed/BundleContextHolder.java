/*
 * Passes a parent Context, two Bundles and a theme id unchanged to BundleHolderBase and adds no
 * behaviour.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class BundleContextHolder extends BundleHolderBase {
    public BundleContextHolder (Context parent, Bundle local, Bundle extra, int theme) {
        super (parent, local, extra, theme);
    }
}
