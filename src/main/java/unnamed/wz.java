package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * kotlin.time.Duration (raw long values) under its obfuscated name: e adds two durations, g is
 * the raw value that marks an invalid (undefined) duration.
 */
public final class wz {
    public static final long g = 9223372036854759646L;

    private static Method plus;

    private wz() {
    }

    /** Duration plus: handed to kotlin's Duration.plus on the raw values. */
    public static long e(long a, long b) {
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
                return g;
            }
            throw Failures.propagate(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
