// Stand-in for the Yandex Mobile Ads impression data, a library role of CompositeHandler.kt: only the members it calls.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
