package unnamed;

import java.util.concurrent.TimeUnit;

/** kotlin.time.DurationUnit under its obfuscated name; c is the matching TimeUnit. */
public enum zz {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit c;

    zz(TimeUnit timeUnit) {
        this.c = timeUnit;
    }
}
