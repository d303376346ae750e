package unnamed;

import android.os.Build;

/** Guards code paths that need notification channels (API 26). */
public final class BuildChecks {
    private BuildChecks() {
    }

    public static void verify() {
        if (Build.VERSION.SDK_INT < 26) {
            throw new IllegalStateException("Notification channels need API 26");
        }
    }
}
