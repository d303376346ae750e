// Stand-in for the bundled analytics SDK (obfuscated io.appmetrica.analytics.impl.O0); error reporting does nothing here.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

public class O0 {
    public static void a(O0 owner, PluginErrorDetails details, String message) {
    }
}
