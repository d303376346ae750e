package unnamed;

/** kotlin IntProgression with its bounds as public fields. */
public class SteppedIntRange extends kotlin.ranges.IntProgression {
    public final int first;
    public final int last;

    public SteppedIntRange(int first, int last, int step) {
        super(first, last, step);
        this.first = getFirst();
        this.last = getLast();
    }
}
