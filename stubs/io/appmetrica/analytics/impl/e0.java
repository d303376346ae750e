// Stand-in for the bundled analytics SDK (obfuscated io.appmetrica.analytics.impl.e0); activation does nothing here.
package io.appmetrica.analytics.impl;

import android.content.Context;

import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;

public class e0 {
    public static void a(e0 owner, Context context, AppMetricaLibraryAdapterConfig config) {
    }
}
