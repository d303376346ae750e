package unnamed;

import kotlin.ranges.RangesKt;

/** kotlin IntRange under its obfuscated name; iterator() gives a kl0. */
public class jl0 extends kotlin.ranges.IntProgression {
    public jl0(int first, int last, int step) {
        super(first, last, step);
    }

    /** start until end: the ints from start up to end - 1. */
    static jl0 until(int start, int end) {
        kotlin.ranges.IntRange range = RangesKt.until(start, end);
        return new jl0(range.getFirst(), range.getLast(), 1);
    }

    @Override
    public kl0 iterator() {
        return new kl0(getFirst(), getLast(), getStep());
    }
}
