// Stand-in for the bundled ads SDK class com.yandex.mobile.ads.rewarded.RewardedAd (not served here); only the members the app code calls.
package com.yandex.mobile.ads.rewarded;

public class RewardedAd {
}
