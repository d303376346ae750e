/*
 * An immutable pair of long bounds with value equality: two ranges are equal when both min and max
 * match, and a range prints as min..max.
 */
package unnamed;

/**
 * Inclusive bounds of a numeric analytics attribute (EventSchema.rangeRules).
 */
public final class LongRange {
    public final long min;
    public final long max;

    public LongRange(long min, long max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LongRange && ((LongRange) other).min == this.min && ((LongRange) other).max == this.max;
    }

    @Override
    public int hashCode() {
        // For example, min 1 and max 5 hash to 1*31+5 = 36.
        return Long.hashCode(this.min) * 31 + Long.hashCode(this.max);
    }

    @Override
    public String toString() {
        return this.min + ".." + this.max;
    }
}
