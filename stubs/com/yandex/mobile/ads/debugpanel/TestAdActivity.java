// Stand-in for the bundled ads SDK class com.yandex.mobile.ads.debugpanel.TestAdActivity (not served here); only the members the app code calls.
package com.yandex.mobile.ads.debugpanel;

public class TestAdActivity {
    public static Object d(com.yandex.mobile.ads.banner.BannerAdView p0) {
        return kotlin.Unit.INSTANCE;
    }
}
