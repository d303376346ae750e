package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * kotlin.time.DurationUnit as the decompiled code uses it; timeUnit is the matching TimeUnit. Unlike
 * kotlin's it has no MICROSECONDS, so the ordinals from MILLISECONDS on are one lower than kotlin's.
 */
public enum DurationUnit {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit timeUnit;

    DurationUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
