// Stand-in for the bundled analytics SDK (io.appmetrica.analytics.plugins.PluginErrorDetails); only what the app code names.
package io.appmetrica.analytics.plugins;

public class PluginErrorDetails {
}
