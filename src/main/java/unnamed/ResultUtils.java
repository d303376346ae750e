package unnamed;

import java.util.concurrent.TimeUnit;

/** Duration unit conversion (kotlin convertDurationUnit) and lenient %s message formatting. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** value in unit, as milliseconds (saturating, like TimeUnit.convert). */
    public static long toMillis(long value, DurationUnit unit) {
        return TimeUnit.MILLISECONDS.convert(value, unit.timeUnit);
    }

    /** Fills each %s of template with the next argument; extra arguments go in brackets. */
    public static String format(String template, Object... args) {
        return com.google.common.base.Strings.lenientFormat(template, args);
    }
}
