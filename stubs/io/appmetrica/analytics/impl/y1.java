// Stand-in for the bundled analytics SDK (obfuscated io.appmetrica.analytics.impl.y1); activation does nothing here.
package io.appmetrica.analytics.impl;

import android.content.Context;

import io.appmetrica.analytics.AppMetricaConfig;

public class y1 {
    public void b(Context context, AppMetricaConfig config) {
    }
}
