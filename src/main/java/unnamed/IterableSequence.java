package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/** A kotlin Sequence over the values of a source sequence (iterator.asSequence(): one pass only). */
public final class IterableSequence implements ItemSequence {
    private final Sequence source;

    public IterableSequence(Sequence source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return this.source.iterator();
    }
}
