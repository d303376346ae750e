// Stand-in for the bundled ads SDK class com.monetization.ads.mediation.interstitial.c (not served here); only the members the app code calls.
package com.monetization.ads.mediation.interstitial;

public class c {
    public static Object a(com.monetization.ads.mediation.interstitial.c p0, yads.nt3 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
