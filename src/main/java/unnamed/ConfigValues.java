/*
 * Immutable holder for one owner's access-notification settings, compared, hashed and printed
 * field by field like a Kotlin data class. The constructor does no range checks, so whether the
 * values are valid depends on whoever builds it.
 */
package unnamed;

/**
 * Access-notification settings for one owner, as MessagingUtils.parseConsentConfig validates them
 * from the Flutter map (warn_before_disconnect, warn_before_minutes 1..30, notify_when_ended,
 * renewal_reminder, min_interval_minutes 15..1440). The no-argument form is "nothing stored":
 * every notification off, with the default lead and interval.
 */
public final class ConfigValues {
    public final boolean warnBeforeDisconnect;
    public final long warnBeforeMinutes;
    public final boolean notifyWhenEnded;
    public final boolean renewalReminder;
    public final long minIntervalMinutes;

    public ConfigValues() {
        // Defaults keep warnings, the end notice and the renewal reminder off, with a 10-minute
        // lead and a 60-minute minimum interval, both inside the validated ranges.
        this(false, 10L, false, false, 60L);
    }

    public ConfigValues(boolean warnBeforeDisconnect, long warnBeforeMinutes, boolean notifyWhenEnded, boolean renewalReminder, long minIntervalMinutes) {
        this.warnBeforeDisconnect = warnBeforeDisconnect;
        this.warnBeforeMinutes = warnBeforeMinutes;
        this.notifyWhenEnded = notifyWhenEnded;
        this.renewalReminder = renewalReminder;
        this.minIntervalMinutes = minIntervalMinutes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof ConfigValues)) {
            return false;
        }
        ConfigValues values = (ConfigValues) other;
        return this.warnBeforeDisconnect == values.warnBeforeDisconnect && this.warnBeforeMinutes == values.warnBeforeMinutes
                && this.notifyWhenEnded == values.notifyWhenEnded && this.renewalReminder == values.renewalReminder
                && this.minIntervalMinutes == values.minIntervalMinutes;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the factor 31, in the same order equals compares them, so
        // equal settings always hash alike.
        int result = Boolean.hashCode(this.warnBeforeDisconnect);
        result = result * 31 + Long.hashCode(this.warnBeforeMinutes);
        result = result * 31 + Boolean.hashCode(this.notifyWhenEnded);
        result = result * 31 + Boolean.hashCode(this.renewalReminder);
        return result * 31 + Long.hashCode(this.minIntervalMinutes);
    }

    @Override
    public String toString() {
        // The debug form lists every field in declaration order.
        return "ConfigValues(warnBeforeDisconnect=" + this.warnBeforeDisconnect + ", warnBeforeMinutes=" + this.warnBeforeMinutes
                + ", notifyWhenEnded=" + this.notifyWhenEnded + ", renewalReminder=" + this.renewalReminder
                + ", minIntervalMinutes=" + this.minIntervalMinutes + ")";
    }
}
