// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.bj5); only the members the app code calls.
package yads;

public class bj5 {
    public static Object a(com.yandex.mobile.ads.interstitial.InterstitialAd p0, com.yandex.mobile.ads.debugpanel.TestAdActivity p1) {
        return kotlin.Unit.INSTANCE;
    }
    public static Object a(com.yandex.mobile.ads.interstitial.InterstitialAd p0) {
        return kotlin.Unit.INSTANCE;
    }
}
