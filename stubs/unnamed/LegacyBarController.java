// Stand-in for the window insets controller compat of API 26 to 29 (light navigation bar through the visibility flags).
package unnamed;

import android.view.View;
import android.view.Window;

public class LegacyBarController extends BarController {
    public LegacyBarController(Window window, CompatHelper helper, int kind) {
        super(window, helper, kind);
    }

    @Override
    public void setNavigationBarLight(boolean light) {
        setFlag(light, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
