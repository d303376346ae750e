// Stand-in for the bundled ads SDK class com.yandex.mobile.ads.banner.BannerAdView (not served here); only the members the app code calls.
package com.yandex.mobile.ads.banner;

public class BannerAdView {
}
