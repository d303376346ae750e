// Stand-in for the bundled ads SDK class com.yandex.mobile.ads.common.AdRequestError (not served here); only the members the app code calls.
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
