// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.gj5); only the members the app code calls.
package yads;

public class gj5 {
    public static Object a(com.yandex.mobile.ads.rewarded.RewardedAd p0, com.yandex.mobile.ads.debugpanel.TestAdActivity p1) {
        return kotlin.Unit.INSTANCE;
    }
    public static Object a(com.yandex.mobile.ads.rewarded.RewardedAd p0) {
        return kotlin.Unit.INSTANCE;
    }
}
