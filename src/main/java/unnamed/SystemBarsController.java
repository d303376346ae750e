/*
 * Changes system bar appearance and visibility by one of two paths chosen by mode. In mode 0 it
 * edits the decor view's system UI visibility bits and window flags. In other modes it calls a
 * WindowInsetsController through InsetsHelper, also setting the matching decor bits when a window
 * is present. Every method reads mode to pick its branch. The controller branches cast controller
 * to WindowInsetsController, which the constructor stores only for mode 1.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class SystemBarsController extends SystemBarsBase {
    public final int mode;
    public final Window window;
    /**
     * A WindowInsetsController when mode is 1, otherwise the WindowCallbacks passed in; in mode 0,
     * hideNavigationBars reaches hideIme through it.
     */
    public final Object controller;

    public SystemBarsController(Window window, WindowCallbacks decorCallback, int mode) {
        super(0);
        this.mode = mode;
        switch (mode) {
            case 1:
                WindowInsetsController insetsController = window.getInsetsController();
                this.controller = insetsController;
                this.window = window;
                return;
            default:
                this.window = window;
                this.controller = decorCallback;
                return;
        }
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean z) {
        // Acts only in mode 1; any other mode leaves the navigation bar appearance untouched.
        switch (this.mode) {
            case 1:
                Object obj = this.controller;
                Window window = this.window;
                if (z) {
                    if (window != null) {
                        View decorView = window.getDecorView();
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
                    }
                    InsetsHelper.addLightNavigationBars((WindowInsetsController) obj);
                    return;
                } else {
                    if (window != null) {
                        View decorView2 = window.getDecorView();
                        // -17 is ~16 in two's complement, so the AND clears that one bit alone;
                        // for example 4112 becomes 4096.
                        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -17);
                    }
                    InsetsHelper.removeLightNavigationBars((WindowInsetsController) obj);
                    return;
                }
        }
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean z) {
        int i = this.mode;
        Window window = this.window;
        switch (i) {
            case 0:
                if (z) {
                    // Translucent status must be cleared for the light status bar to apply
                    window.clearFlags(67108864);
                    // Integer.MIN_VALUE is the single bit 0x80000000, added after the clear, so
                    // the window ends with that bit set and 67108864 unset.
                    window.addFlags(Integer.MIN_VALUE);
                    addSystemUiFlags(8192);
                    return;
                } else {
                    clearSystemUiFlags(8192);
                    return;
                }
            // Taken for any mode other than 0, and casts controller to WindowInsetsController.
            default:
                Object obj = this.controller;
                if (z) {
                    if (window != null) {
                        View decorView = window.getDecorView();
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
                    }
                    InsetsHelper.addLightStatusBars((WindowInsetsController) obj);
                    return;
                } else {
                    if (window != null) {
                        View decorView2 = window.getDecorView();
                        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -8193);
                    }
                    InsetsHelper.removeLightStatusBars((WindowInsetsController) obj);
                    return;
                }
        }
    }

    @Override
    public final void showTransientBarsBySwipe() {
        switch (this.mode) {
            case 0:
                // Clearing 2048 before adding 4096 leaves only 4096 of the two bits set; for
                // example, visibility 2048 becomes 4096.
                clearSystemUiFlags(2048);
                addSystemUiFlags(4096);
                return;
            default:
                InsetsHelper.useSwipeBehavior((WindowInsetsController) this.controller);
                return;
        }
    }

    /**
     * ORs bits into the decor view's current visibility and keeps the rest; addSystemUiFlags(2) on
     * 4096 gives 4098.
     */
    public void addSystemUiFlags(int i) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(i | decorView.getSystemUiVisibility());
    }

    /**
     * ANDs with the complement, so only the given bits are cleared; clearSystemUiFlags(2048) on
     * 6144 gives 4096.
     */
    public void clearSystemUiFlags(int i) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility((~i) & decorView.getSystemUiVisibility());
    }

    @Override
    public final void hideNavigationBars() {
        int i = this.mode;
        Object obj = this.controller;
        switch (i) {
            case 0:
                // Walk every inset type bit; only the navigation bars bit (2) is requested
                int i2 = 1;
                // Runs nine passes, for i2 = 1, 2, 4 and so on up to 256. With mask 2, only the
                // pass where i2 is 2 gets past the test, and that pass adds visibility bit 2.
                while (i2 <= 256) {
                    if ((2 & i2) != 0) {
                        if (i2 == 1) {
                            addSystemUiFlags(4);
                        } else if (i2 != 2) {
                            if (i2 == 8) {
                                ((Callback) ((WindowCallbacks) obj).callback).hideIme();
                            }
                        } else {
                            addSystemUiFlags(2);
                        }
                    }
                    i2 <<= 1;
                }
                return;
            // Any other mode asks the controller to hide inset type 2, the same bit the loop
            // selects.
            default:
                ((WindowInsetsController) obj).hide(2);
                return;
        }
    }
}
