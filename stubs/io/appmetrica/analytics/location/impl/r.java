// Stand-in for an obfuscated class of the bundled analytics SDK (io.appmetrica.analytics.location.impl.r); only the members LocationManagerFunction calls. No location is read in this build.
package io.appmetrica.analytics.location.impl;

import android.location.LocationManager;

public class r {
    public static Object a(io.appmetrica.analytics.location.impl.r p0, LocationManager p1) {
        return null;
    }

    public static Object b(io.appmetrica.analytics.location.impl.r p0, LocationManager p1) {
        return null;
    }
}
