package unnamed;

import kotlin.ranges.RangesKt;

/** kotlin IntProgression (an int range with a step); iterator() gives an IntProgressionIterator. */
public class IntProgression extends kotlin.ranges.IntProgression {
    public IntProgression(int first, int last, int step) {
        super(first, last, step);
    }

    /** start until end: the ints from start up to end - 1. */
    static IntProgression until(int start, int end) {
        kotlin.ranges.IntRange range = RangesKt.until(start, end);
        return new IntProgression(range.getFirst(), range.getLast(), 1);
    }

    @Override
    public IntProgressionIterator iterator() {
        return new IntProgressionIterator(getFirst(), getLast(), getStep());
    }
}
