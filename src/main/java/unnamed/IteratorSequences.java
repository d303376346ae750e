package unnamed;

import java.util.Iterator;
import kotlin.sequences.SequencesKt;

/** kotlin Iterator.asSequence(). */
public final class IteratorSequences {
    private IteratorSequences() {
    }

    public static ItemSequence of(Iterator iterator) {
        return new IterableSequence(SequencesKt.asSequence(iterator));
    }
}
