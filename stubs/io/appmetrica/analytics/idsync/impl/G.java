// Stand-in for the bundled analytics SDK (obfuscated io.appmetrica.analytics.idsync.impl.G); only what the app code names.
package io.appmetrica.analytics.idsync.impl;

public class G {
}
