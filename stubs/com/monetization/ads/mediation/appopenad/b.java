// Stand-in for the bundled ads SDK class com.monetization.ads.mediation.appopenad.b (not served here); only the members the app code calls.
package com.monetization.ads.mediation.appopenad;

public class b {
    public static Object a(com.monetization.ads.mediation.appopenad.b p0, yads.nt3 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
