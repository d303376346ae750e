/*
 * Thin static wrappers around newer Android platform APIs: SDK extension versions, window
 * contexts, media route discovery, process exit reasons, the binder IPC size hint and system bar
 * appearance. Each method makes one platform call and returns its result, if there is one.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.media.RouteDiscoveryPreference;
import android.os.IBinder;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class ApiCompat {
    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static int getExtensionVersion34() {
        return SdkExtensions.getExtensionVersion(34);
    }

    public static Context createWindowContext(Context context) {
        return context.createWindowContext(2, null);
    }

    public static RouteDiscoveryPreference.Builder createRouteDiscoveryBuilder(RouteTypes routeTypes) {
        // The second constructor argument is passed as false.
        return new RouteDiscoveryPreference.Builder(routeTypes, false);
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager, String str) {
        // Passes 0 as the pid and 1 as the maximum count, so at most one exit record for the
        // package named by str is returned.
        return activityManager.getHistoricalProcessExitReasons(str, 0, 1);
    }

    public static void querySuggestedIpcSize() {
        // The returned size is discarded; only the call itself takes place.
        IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static void buildRouteDiscovery(RouteDiscoveryPreference.Builder builder) {
        // The built preference is discarded; only the build call takes place.
        builder.build();
    }

    public static void noOp() {
    }

    public static void setSystemBarsLightAppearance(WindowInsetsController windowInsetsController, int i) {
        // The second argument is the mask of appearance bits that i is allowed to change.
        windowInsetsController.setSystemBarsAppearance(i, 24);
    }

    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }
}
