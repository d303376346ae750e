// Stand-in for the Yandex Mobile Ads error, a library role of CompositeHandler.kt: only the members it calls.
package com.yandex.mobile.ads.common;

public final class AdError {
    private String description;

    public String getDescription() {
        return this.description;
    }
}
