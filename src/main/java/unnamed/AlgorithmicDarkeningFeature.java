/*
 * Decides whether the algorithmic darkening WebView feature can be used. It is supported from API
 * 33 and available when the base check passes, with an extra WebView package version check below
 * API 29.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends WebViewApiFeature {
    /**
     * Matches the leading run of digits in a version name, which is its major version.
     */
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isAvailable() {
        boolean zIsAvailable = super.isAvailable();
        if (zIsAvailable) {
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 29 up the base result is returned unchanged. Below it, the installed
            // WebView package decides.
            if (sdkInt < 29) {
                WeakHashMap cache = WebViewPackages.cache;
                PackageInfo packageInfo;
                if (sdkInt >= 26) {
                    packageInfo = WebView.getCurrentWebViewPackage();
                } else {
                    // Before API 26 the package comes from WebViewPackages. Any reflection failure
                    // leaves it null, and the feature then counts as unavailable.
                    packageInfo = null;
                    try {
                        packageInfo = WebViewPackages.loadCurrentPackage();
                    } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                            | NoSuchMethodException e) {
                    }
                }
                // Below API 29 the WebView package must have major version 105 or later
                if (packageInfo != null) {
                    // Example: versionName "105.0.5195.136" matches "105" and passes. "104.0.1"
                    // gives 104 and fails, as does a name with no leading digits.
                    Matcher matcher = this.versionPattern.matcher(packageInfo.versionName);
                    if (matcher.find() && Integer.parseInt(
                            packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105) {
                        return true;
                    }
                }
                return false;
            }
        }
        return zIsAvailable;
    }
}
