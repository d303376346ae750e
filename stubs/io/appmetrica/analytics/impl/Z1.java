// Stand-in for an obfuscated class of the bundled analytics SDK (io.appmetrica.analytics.impl.Z1); only the members IntentMatcher calls. It matches no intent in this build.
package io.appmetrica.analytics.impl;

import android.content.Intent;

public class Z1 {
    public static boolean a(io.appmetrica.analytics.impl.Z1 p0, Intent p1) {
        return false;
    }

    public static boolean b(io.appmetrica.analytics.impl.Z1 p0, Intent p1) {
        return false;
    }

    public static boolean c(io.appmetrica.analytics.impl.Z1 p0, Intent p1) {
        return false;
    }
}
