/*
 * Static forward to IntProgression.until, giving callers kotlin's `until` form.
 */
package unnamed;

/** kotlin `start until end`. */
public final class RangeFactory {
    private RangeFactory() {
    }

    public static IntProgression until(int start, int end) {
        return IntProgression.until(start, end);
    }
}
