// Stand-in for the window insets controller compat: kind 1 uses the API 30 insets controller, kind 0 the system UI visibility flags.
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class BarController extends SystemBarController {
    public final Window window;
    public final int kind;

    public BarController(Window window, CompatHelper helper, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void setStatusBarLight(boolean light) {
        if (kind == 1) {
            setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            setFlag(light, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void setNavigationBarLight(boolean light) {
        // With kind 0 the navigation bar request is ignored, while the compat class sets
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR from API 26.
        if (kind == 1) {
            setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        }
    }

    private void setAppearance(boolean light, int mask) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.setSystemBarsAppearance(light ? mask : 0, mask);
        }
    }

    public final void setFlag(boolean on, int flag) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
