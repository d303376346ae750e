// Stand-in for the bundled analytics SDK (io.appmetrica.analytics.AppMetricaConfig); only what the app code names.
package io.appmetrica.analytics;

public class AppMetricaConfig {
}
