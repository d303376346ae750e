package unnamed;

import kotlin.ranges.RangesKt;

/** kotlin helpers: coerceIn and `as? String`. */
public final class Closeables {
    private Closeables() {
    }

    public static long coerceIn(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** value as? String. */
    public static String stringOrNull(Object value) {
        return value instanceof String ? (String) value : null;
    }
}
