// Stand-in for the analytics SDK's internal U5: a component started once its activation barrier is passed.
package io.appmetrica.analytics.impl;

public class U5 {
    public volatile boolean activated;

    public static void a(U5 component) {
        component.activated = true;
    }
}
