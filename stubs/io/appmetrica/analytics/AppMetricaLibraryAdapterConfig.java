// Stand-in for the bundled analytics SDK (io.appmetrica.analytics.AppMetricaLibraryAdapterConfig); only what the app code names.
package io.appmetrica.analytics;

public class AppMetricaLibraryAdapterConfig {
}
