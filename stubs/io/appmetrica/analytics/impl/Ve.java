// Stand-in for the analytics SDK's internal condition interface Ve.
package io.appmetrica.analytics.impl;

public interface Ve {
    boolean a();
}
