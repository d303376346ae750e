package unnamed;

import java.util.concurrent.TimeUnit;

/** kotlin.time.DurationUnit under its obfuscated name; c is the matching TimeUnit. */
public enum zz {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit c;

    zz(TimeUnit timeUnit) {
        this.c = timeUnit;
    }

    /** The same unit as kotlin's DurationUnit. */
    public final kotlin.time.DurationUnit toDurationUnit() {
        return kotlin.time.DurationUnit.valueOf(name());
    }
}
