package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * kotlin.time.Duration on raw long values (its plus is name-mangled, so not callable from Java):
 * plus adds two durations, INVALID_RAW_VALUE marks an invalid (undefined) duration.
 */
public final class RawDuration {
    public static final long INVALID_RAW_VALUE = 9223372036854759646L;

    private static Method plus;

    private RawDuration() {
    }

    /** Duration plus: handed to kotlin's Duration.plus on the raw values. */
    public static long plus(long a, long b) {
        try {
            Method m = plus;
            if (m == null) {
                m = kotlin.time.Duration.class.getMethod("plus-LRDsOJo", long.class, long.class);
                plus = m;
            }
            return (Long) m.invoke(null, a, b);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IllegalArgumentException) {
                // infinite durations of opposite signs
                return INVALID_RAW_VALUE;
            }
            throw Failures.propagate(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
