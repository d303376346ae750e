// Stand-in for androidx.webkit's WebView package lookup: below API 26 the loaded WebView package comes from WebViewFactory by reflection.
package unnamed;

import android.content.pm.PackageInfo;
import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

public final class WebViewPackages {
    public static final WeakHashMap cache = new WeakHashMap();

    private WebViewPackages() {
    }

    public static PackageInfo loadCurrentPackage()
            throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo").invoke(null);
    }
}
