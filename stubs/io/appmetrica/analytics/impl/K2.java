// Stand-in for an obfuscated class of the bundled analytics SDK (io.appmetrica.analytics.impl.K2); only the members the app code calls.
package io.appmetrica.analytics.impl;

public class K2 {
    public static Object b(io.appmetrica.analytics.impl.s2 p0, android.app.usage.UsageStatsManager p1) {
        return null;
    }
}
