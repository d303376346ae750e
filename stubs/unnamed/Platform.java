// Stand-in for the Play services platform version checks, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.os.Build;

public final class Platform {
    private Platform() {
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
