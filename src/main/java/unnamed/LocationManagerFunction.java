/*
 * Wraps one of two static methods of r as a FunctionWithThrowable that takes a LocationManager, so
 * a caller can pass a single function object while mode picks the method.
 */
package unnamed;

import android.location.LocationManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

public final class LocationManagerFunction implements FunctionWithThrowable {
    /**
     * 0 selects r.b; any other value selects r.a.
     */
    public final int mode;
    public final io.appmetrica.analytics.location.impl.r self;

    public LocationManagerFunction(io.appmetrica.analytics.location.impl.r locationProvider, int i) {
        this.mode = i;
        this.self = locationProvider;
    }

    @Override
    public final Object apply(Object obj) {
        io.appmetrica.analytics.location.impl.r locationProvider = this.self;
        // The argument must be a LocationManager, otherwise this cast throws ClassCastException.
        LocationManager locationManager = (LocationManager) obj;
        switch (this.mode) {
            case 0:
                return io.appmetrica.analytics.location.impl.r.b(locationProvider, locationManager);
            default:
                return io.appmetrica.analytics.location.impl.r.a(locationProvider, locationManager);
        }
    }
}
