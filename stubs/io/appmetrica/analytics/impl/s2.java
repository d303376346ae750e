// Stand-in for an obfuscated class of the bundled analytics SDK (io.appmetrica.analytics.impl.s2); only the members the app code calls.
package io.appmetrica.analytics.impl;

public class s2 {
}
