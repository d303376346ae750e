// Stand-in for a loaded banner ad, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.view.View;

public final class BannerAd {
    public View view;
}
