// Stand-in for the bundled ads SDK class com.monetization.ads.mediation.banner.e (not served here); only the members the app code calls.
package com.monetization.ads.mediation.banner;

public class e {
    public static Object a(com.monetization.ads.mediation.banner.e p0, yads.nt3 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
