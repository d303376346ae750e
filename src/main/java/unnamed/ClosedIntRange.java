package unnamed;

/** kotlin IntRange (first..last) built as a progression with its step. */
public class ClosedIntRange extends SteppedIntRange {
    public ClosedIntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
