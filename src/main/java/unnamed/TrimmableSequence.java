package unnamed;

/** kotlin's DropTakeSequence: a sequence that can take or drop its first elements. */
public interface TrimmableSequence extends ItemSequence {
    ItemSequence take(int count);

    ItemSequence drop(int count);
}
