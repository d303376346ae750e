// Stand-in for the analytics SDK's internal U5: a component started once its activation barrier is passed; there is nothing to start here.
package io.appmetrica.analytics.impl;

public class U5 {
    public static void a(U5 component) {
    }
}
