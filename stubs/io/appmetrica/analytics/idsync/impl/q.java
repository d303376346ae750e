// Stand-in for the bundled analytics SDK (obfuscated io.appmetrica.analytics.idsync.impl.q); the analytics call does nothing here.
package io.appmetrica.analytics.idsync.impl;

public class q {
    public static void a(J request, q owner, G listener) {
    }
}
