// Stand-in for the library's SDK-version source that SdkVersionProvider reads: the device's API level.
package unnamed;

import android.os.Build;

public final class SdkVersionSource {
    private SdkVersionSource() {
    }

    public static int read() {
        return Build.VERSION.SDK_INT;
    }
}
