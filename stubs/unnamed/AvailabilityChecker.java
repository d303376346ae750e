// Stand-in for the Play services availability check; reports services as missing (1), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Context;

public final class AvailabilityChecker {
    public static final AvailabilityChecker instance = new AvailabilityChecker();

    public int checkAvailability(Context context, int minApkVersion) {
        return 1;
    }
}
