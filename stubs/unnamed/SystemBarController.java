// Stand-in for the window insets controller compat: light status and navigation bars.
package unnamed;

public abstract class SystemBarController {
    public abstract void setStatusBarLight(boolean light);

    public abstract void setNavigationBarLight(boolean light);

    public static void checkState(boolean state) {
        CommonUtils.requireValid(state);
    }
}
